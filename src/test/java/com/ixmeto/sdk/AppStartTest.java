/*
 * Checks what the app sets up at start, how a pay result reaches a listening Dart side, and the
 * return from the bank's app, where PaySucceedActivity must finish at once, toast success and log
 * a result reserved as BocPay. The value passed to setAnswer decides the result code of that
 * return.
 */
package com.ixmeto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixmeto.sdk.net.ApiConfig;
import com.jallavel.teso_living.MainActivity;
import com.jallavel.teso_living.PayManagerHolder;
import com.jallavel.teso_living.PaySucceedActivity;
import com.jallavel.teso_living.plugin.PayFlutterPlugin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, results to Dart, and the way back from the bank's app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void bankAnswersUnpaid() {
        // The answer set here persists across tests, so every test ends by putting back 999997,
        // the value the tests that set nothing rely on.
        c.f.a.a.b.c_2.c().setAnswer("999997");
    }

    @Test
    public void startSetsUpThePayManagerAndResultsReachListeningDartAsOne() {
        AndroidHost host = new AndroidHost();
        MainActivity main = host.find(MainActivity.class);
        // The app's start alone must install BocAasPayManager.instance, the production base URL,
        // the app id and non-test mode.
        assertSame(BocAasPayManager.instance, PayManagerHolder.getPayManager());
        assertEquals("https://aas.bocmacau.com/w/", ApiConfig.baseUrl);
        assertEquals("YOUR_APP_ID", c.f.a.a.b.c_2.c().getAppId());
        assertEquals(false, c.f.a.a.b.c_2.c().isTestMode());
        assertNull(main.getPayFlutterPlugin().getEventSink());

        List<Object> dart = new ArrayList<>();
        main.C().h().h().listen(PayFlutterPlugin.CHANNEL, dart::add);
        // Calling the callback directly: the JSON is logged unchanged, while the listening Dart
        // side gets resultCode 1000 as the single event "1".
        BocAasPayManager.getSdkCore().getCallback().onPayResult("{\"resultCode\":\"1000\"}");
        assertEquals(List.of("1"), dart);
        assertEquals(List.of("{\"resultCode\":\"1000\"}"), AndroidHost.results());
    }

    @Test
    public void bankAnswerOfPaidGives1000AndTheScreenCloses() throws Exception {
        c.f.a.a.b.c_2.c().setAnswer("000000");
        assertEquals("1000", backFromTheBank().getString("resultCode"));
    }

    @Test
    public void bankAnswerOfAnotherTradeNumberGives1003() throws Exception {
        assertEquals("1003", backFromTheBank().getString("resultCode"));
    }

    private static JSONObject backFromTheBank() throws Exception {
        AndroidHost host = new AndroidHost();
        MainActivity main = host.find(MainActivity.class);
        main.startActivity(new Intent(main, PaySucceedActivity.class));
        host.settle(200);
        // The return from the bank needs no input: after 200 ms the screen is already finishing.
        assertTrue(host.find(PaySucceedActivity.class).isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JSONObject result = new JSONObject(AndroidHost.results().get(0));
        // reserved names BocPay whatever code the answer produced.
        assertEquals("BocPay", result.getString("reserved"));
        return result;
    }
}
