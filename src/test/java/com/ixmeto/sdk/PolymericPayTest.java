/*
 * Each test starts the app, calls startPolymericPay with a pay type and raw pay info, waits, and
 * reads the logged result. pay insists that TransferActivity is gone, exactly one result exists,
 * the mode is Polymeric and reserved echoes the pay type, so each test only checks its code and
 * side effects.
 */
package com.ixmeto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallavel.teso_living.MainActivity;
import com.jallavel.teso_living.PayManagerHolder;

import gateway.PayGateway;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Aggregated pay from the app's start, read from the JSON the pay callback gets.
 */
@RunWith(RobolectricTestRunner.class)
public class PolymericPayTest {
    private AndroidHost host;

    @After
    public void bankAnswersUnpaid() {
        c.f.a.a.b.c_2.c().setAnswer("999997");
    }

    private JSONObject pay(String payType, String payInfo, long millis) throws Exception {
        host = new AndroidHost();
        PayManagerHolder.getPayManager().startPolymericPay(host.find(MainActivity.class), payType, payInfo);
        host.settle(millis);
        // Every aggregated flow, success or failure, must destroy TransferActivity within the
        // given wait.
        assertTrue(host.find(TransferActivity.class).isDestroyed());
        List<String> results = AndroidHost.results();
        assertEquals(1, results.size());
        JSONObject result = new JSONObject(results.get(0));
        assertEquals("Polymeric", result.getString("mode"));
        assertEquals("聚合模式", result.getString("modeName"));
        assertEquals(payType, result.getString("reserved"));
        return result;
    }

    @Test
    public void alipayStatusOfTheRealSdkIsMapped() throws Exception {
        // offline the SDK answers 5000 or 4000
        String code = pay("ALIPAY", "out_trade_no=1&sign=abc", 1500).getString("resultCode");
        // The message argument is the code itself, so a failure shows what came back.
        assertTrue(code, code.equals("1008") || code.equals("1003"));
    }

    @Test
    public void wechatPayWithoutWechatGives1009() throws Exception {
        // Robolectric has no WeChat package installed, so the pay ends at once with 1009.
        assertEquals("1009", pay("WECHATPAY", "{}", 300).getString("resultCode"));
    }

    @Test
    public void bocPayUnpaidGivesTheMappedBankCodeAtOnce() throws Exception {
        // With the default 999997 answer the code is 3002, prepayId and paySign reach the order as
        // SdkTempPrepayId and Sign, and no redirect is opened.
        assertEquals("3002", pay("BOCPAY", "{\"prepayId\":\"P1\",\"paySign\":\"S1\"}", 300).getString("resultCode"));
        JSONObject order = c.f.a.a.b.c_2.c().getLastOrder();
        assertEquals("P1", order.getString("SdkTempPrepayId"));
        assertEquals("S1", order.getString("Sign"));
        assertTrue(host.outsideViews.isEmpty());
    }

    @Test
    public void bocPaySuccessGivesTheResultAndOpensTheGatewaysRedirect() throws Exception {
        // Only success needs the gateway, since the redirect address is fetched from it after
        // payment.
        PayGateway gateway = new PayGateway();
        try {
            c.f.a.a.b.c_2.c().setAnswer("000000");
            PayManagerHolder.getPayManager().setBaseUrl(gateway.baseUrl());
            assertEquals("1000", pay("BOCPAY", "{\"prepayId\":\"P2\"}", 1000).getString("resultCode"));
            assertEquals(1, host.outsideViews.size());
            assertTrue(host.outsideViews.get(0).startsWith(gateway.baseUrl() + "bocpay/"));
        } finally {
            gateway.stop();
        }
    }
}
