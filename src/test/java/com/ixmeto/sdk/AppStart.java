/*
 * Drives one pay flow chosen by system properties and prints what happens instead of asserting. It
 * starts the gateway, then the app, subscribes to the pay channel and points the pay manager at
 * the gateway. After the chosen flow starts, four seconds of settle let it finish, then the logged
 * results and outside views are printed and the gateway is stopped.
 */
package com.ixmeto.sdk;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixmeto.sdk.net.ApiConfig;
import com.jallavel.teso_living.MainActivity;
import com.jallavel.teso_living.PayManagerHolder;
import com.jallavel.teso_living.PaySucceedActivity;
import com.jallavel.teso_living.plugin.PayFlutterPlugin;

import gateway.PayGateway;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the app under Robolectric, the pay gateway stand-in on loopback, and the
 * Flutter host's part: it listens on the plugin's channel and prints what Dart receives.
 * -Dpay=TYPE -Dinfo=INFO: aggregated pay. -Dcashier=TYPE,TYPE -Ddiscounts=.. -Damounts=..
 * -Dpick=TYPE [-Dtoken=..] [-Dlang=EN]: cashier pay. -Dbank=back: the bank's app opens
 * PaySucceedActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        PayGateway gateway = new PayGateway();
        // Set before the host starts the app, so every screen built afterwards reads this
        // language; ZH unless given.
        ApiConfig.language = System.getProperty("lang", "ZH");
        AndroidHost host = new AndroidHost();
        MainActivity main = host.find(MainActivity.class);
        // Subscribing sets the plugin's event sink, so every result sent to Dart is printed here.
        main.C().h().h().listen(PayFlutterPlugin.CHANNEL, event -> System.out.println("Dart receives: " + event));
        PayManagerHolder.getPayManager().setBaseUrl(gateway.baseUrl());
        System.out.println("started: " + main.getLocalClassName() + ", gateway at " + gateway.baseUrl());
        if (System.getProperty("pay") != null) {
            PayManagerHolder.getPayManager().startPolymericPay(main, System.getProperty("pay"), System.getProperty("info", ""));
        } else if (System.getProperty("cashier") != null) {
            // The time in the order number makes each run's order fresh; the payToken defaults to
            // TOKEN.
            PayManagerHolder.getPayManager().startPayment(main, "ORDER" + System.currentTimeMillis(), list("cashier"), list("discounts"),
                    list("amounts"), System.getProperty("token", "TOKEN"), gateway.publicKey());
            // One second for the transfer screen to start and show its picker dialog, which is
            // tagged pay.
            host.settle(1000);
            DialogFragment picker = (DialogFragment) host.find(TransferActivity.class).getSupportFragmentManager().findFragmentByTag("pay");
            ListView methods = picker.getDialog().findViewById(R.id.list);
            int pick = -1;
            // Each row is inflated through the adapter only to print its title and discount; the
            // row whose item has the pick property as its first element is the one clicked.
            for (int i = 0; i < methods.getCount(); i++) {
                View row = methods.getAdapter().getView(i, null, methods);
                System.out.println("offered: " + ((TextView) row.findViewById(R.id.title)).getText() + "  " + ((TextView) row.findViewById(R.id.discount)).getText());
                if (((String[]) methods.getAdapter().getItem(i))[0].equals(System.getProperty("pick"))) {
                    pick = i;
                }
            }
            methods.performItemClick(null, pick, pick);
        } else if ("back".equals(System.getProperty("bank"))) {
            main.startActivity(new Intent(main, PaySucceedActivity.class));
        }
        host.settle(4000);
        for (String result : AndroidHost.results()) {
            System.out.println("result: " + result);
        }
        for (String url : host.outsideViews) {
            System.out.println("outside view: " + url);
        }
        gateway.stop();
    }

    private static ArrayList<String> list(String property) {
        // split with limit -1 keeps trailing empty entries, so "a,," gives three items and an
        // unset property gives one empty string, keeping cashier, discounts and amounts aligned by
        // index.
        return new ArrayList<>(Arrays.asList(System.getProperty(property, "").split(",", -1)));
    }
}
