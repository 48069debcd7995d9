/*
 * Runs the cashier end to end. Each test starts the gateway, launches the app, points the pay
 * manager at the gateway and opens the picker with two methods offered. A pick disables the list
 * and leads to AdActivity while the prepay call runs; outcomes are read from the logged results,
 * the outside views opened and the order passed on for the bank step.
 */
package com.ixmeto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.ixmeto.sdk.util.ActivityStore;
import com.jallavel.teso_living.MainActivity;
import com.jallavel.teso_living.PayManagerHolder;

import gateway.PayGateway;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The cashier from the app's start through the gateway stand-in, and ending a flow.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPayTest {
    private PayGateway gateway;
    private AndroidHost host;

    @Before
    public void start() throws Exception {
        gateway = new PayGateway();
        host = new AndroidHost();
        // The pay manager is set up by the app's start, so its URL can only be set once the host
        // exists.
        PayManagerHolder.getPayManager().setBaseUrl(gateway.baseUrl());
    }

    @After
    public void stop() {
        gateway.stop();
        // Puts back the answer the other tests expect, since it outlives this test.
        c.f.a.a.b.c_2.c().setAnswer("999997");
    }

    /** Opens the cashier with WECHATPAY and BOCPAY offered and returns the picker's list. */
    private ListView openCashier(String payToken) throws Exception {
        // Discounts and amounts line up with the methods by index: WECHATPAY has no discount and
        // 900, BOCPAY has 5% and 950.
        PayManagerHolder.getPayManager().startPayment(host.find(MainActivity.class), "ORDER1", new ArrayList<>(List.of("WECHATPAY", "BOCPAY")),
                new ArrayList<>(List.of("", "5%")), new ArrayList<>(List.of("900", "950")), payToken, gateway.publicKey());
        host.settle(600);
        DialogFragment picker = (DialogFragment) host.find(TransferActivity.class).getSupportFragmentManager().findFragmentByTag("pay");
        return picker.getDialog().findViewById(R.id.list);
    }

    @Test
    public void pickReachesDispatchPayWithTheDecryptedPayInfo() throws Exception {
        ListView methods = openCashier("TOKEN");
        // BOCPAY is row 0 although passed second, because the adapter orders the methods itself.
        assertEquals("BOCPAY", ((String[]) methods.getAdapter().getItem(0))[0]);
        c.f.a.a.b.c_2.c().setAnswer("000000");
        // The list turns disabled as soon as a row is clicked, before any reply arrives.
        methods.performItemClick(null, 0, 0);
        assertFalse(methods.isEnabled());
        // Enough time for the prepay reply, the decryption and the bank step; AdActivity must
        // still be alive afterwards.
        host.settle(2500);
        assertTrue(ActivityStore.isActivityAlive(AdActivity.class));
        // the bank SDK got the pay info that the gateway encrypted for this order
        assertEquals("BOCORDER1", c.f.a.a.b.c_2.c().getLastOrder().getString("SdkTempPrepayId"));
        // success with a redirect: AdActivity gets it as a PayParams event and opens it
        assertEquals(1, host.outsideViews.size());
        assertTrue(host.outsideViews.get(0).startsWith(gateway.baseUrl() + "bocpay/"));
        // A success that ends in a redirect logs nothing through the pay callback.
        assertTrue(AndroidHost.results().isEmpty());
    }

    @Test
    public void pickerIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        // recreate rebuilds TransferActivity as a configuration change would; the new instance
        // must show the picker again with both methods.
        openCashier("TOKEN");
        for (ActivityController<? extends Activity> controller : host.launched) {
            if (controller.get() instanceof TransferActivity) {
                controller.recreate();
            }
        }
        host.settle(600);
        DialogFragment picker = (DialogFragment) host.find(TransferActivity.class).getSupportFragmentManager().findFragmentByTag("pay");
        assertEquals(2, ((ListView) picker.getDialog().findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void gatewayRefusalGives1003WithItsMessage() throws Exception {
        // An empty payToken makes the gateway refuse; its code comes back as 1003 and its message
        // as reserved.
        openCashier("").performItemClick(null, 1, 1);
        host.settle(2500);
        JSONObject result = new JSONObject(AndroidHost.results().get(0));
        assertEquals("1003", result.getString("resultCode"));
        assertEquals("Payment", result.getString("mode"));
        assertEquals("收银台模式", result.getString("modeName"));
        assertEquals("payToken and channel are required", result.getString("reserved"));
    }

    @Test
    public void closingThePickerOrTheLoadingScreenEndsTheFlow() throws Exception {
        ListView methods = openCashier("TOKEN");
        methods.performItemClick(null, 1, 1);
        // In launched, index 1 is TransferActivity, since index 0 is always the app's launcher
        // activity.
        host.settle(200);
        // coming back to TransferActivity clears the earlier pick
        host.launched.get(1).pause().resume();
        assertTrue(methods.isEnabled());
        AdActivity ad = host.find(AdActivity.class);
        // Closing AdActivity ends the whole flow: TransferActivity is destroyed too and no result
        // is logged.
        ad.findViewById(R.id.close_button).performClick();
        host.settle(1500);
        assertTrue(host.find(TransferActivity.class).isDestroyed());
        assertFalse(ActivityStore.isActivityAlive(AdActivity.class));
        // the pick is not sent once AdActivity is gone
        assertTrue(AndroidHost.results().isEmpty());

        // A new cashier in the same test checks that dismissing the picker also destroys
        // TransferActivity.
        openCashier("TOKEN");
        ((DialogFragment) host.find(TransferActivity.class).getSupportFragmentManager().findFragmentByTag("pay")).dismiss();
        host.settle(200);
        assertTrue(host.find(TransferActivity.class).isDestroyed());
    }
}
