package c.f.a.a.b;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the bank's pay SDK, a billing service: no bank app is opened and every order is
 * answered unpaid. Only a test's own call to setAnswer changes the answer code.
 */
public class c_2 {
    private static final c_2 instance = new c_2();
    private static final String UNPAID = "999997";

    private String answer = UNPAID;
    private String appId;
    private boolean testMode;
    private JSONObject lastOrder;

    public static c_2 c() {
        return instance;
    }

    public void e(Context context, String appId) {
        this.appId = appId;
    }

    public void f(boolean testMode) {
        this.testMode = testMode;
    }

    /** Hands the order to the bank and its answer to callback.b, with the answer code as _REJCODE. */
    public void b(JSONObject params, c.f.a.a.a.a_2 callback) {
        lastOrder = params;
        JSONObject response = new JSONObject();
        try {
            response.put("_REJCODE", answer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.b(response);
    }

    /** The answer the bank's app hands back to the activity it opens, with the code as OutTradeNo. */
    public String d(Activity activity) {
        return "{\"OutTradeNo\":\"" + answer + "\"}";
    }

    /** For tests only: the answer code the bank gives from now on. */
    public void setAnswer(String code) {
        answer = code;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public JSONObject getLastOrder() {
        return lastOrder;
    }
}
