/*
 * Activity that, as soon as it is created, reads a payload string, parses OutTradeNo from it as
 * JSON and reports a PaymentResult through the SDK callback before finishing. The result code
 * starts as "1003" and becomes "1000" only when OutTradeNo equals "000000".
 */
package com.ixmeto.sdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResultActivity extends AppCompatActivity {
    protected String payload;


    public void submitResult(String str) {
        String resultCode = "1003";

        try {
            // Invalid JSON or a missing OutTradeNo makes getString throw JSONException, which is
            // caught, so the result stays "1003".
            JSONObject obj = new JSONObject(str);
            if (TextUtils.isEmpty(obj.getString("OutTradeNo"))) {
                // The toast only reports an empty value; the result is still delivered afterwards.
                Toast.makeText(this, "没有找到字段OutTradeNo：" + str, Toast.LENGTH_LONG).show();
            }
            String outTradeNo = obj.getString("OutTradeNo");
            if (TextUtils.equals(outTradeNo, "000000"))
                resultCode = "1000";

        } catch (JSONException ignored) {

        }
        PayCallback callback = BocAasPayManager.getSdkCore().getCallback();
        // toJson also finishes activities through BocAasPayManager before this activity finishes
        // itself.
        callback.onPayResult(new PaymentResult().setReserved("BocPay").setResultCode(resultCode).toJson());

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned string is handed straight to submitResult, which also ends this activity.
        payload = c.f.a.a.b.c_2.c().d(this);
        submitResult(payload);

    }
}
