/*
 * Translucent bridge screen opened by both start methods of BocAasPayManager. onCreate stores the
 * bundle's mode, builds the method dialog only for "Payment", registers with the manager, creates
 * the WeChat channel and calls dispatchMode after 400 ms. "Polymeric" passes the bundle's payType
 * and payData straight to dispatchPay; "Payment" shows PaymentMethodDialog, and a pick sends a
 * prepay request whose decrypted reply goes to dispatchPay. Dismissing the dialog finishes this
 * activity and AdActivity through the manager, and a failed prepay request is reported through the
 * shared callback.
 */
package com.ixmeto.sdk;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ixmeto.sdk.net.ApiConfig;
import com.ixmeto.sdk.net.DefaultResponseCallback;
import com.ixmeto.sdk.request.PrepayRequest;
import com.ixmeto.sdk.util.ActivityStore;
import com.ixmeto.sdk.util.RequestSender;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class TransferActivity extends FragmentActivity {
    private PaymentMethodDialog payFragment;
    private ArrayList<String> payments;
    private ArrayList<String> paymentsMarketing;
    private ArrayList<String> paymentsMarketingAmount;
    /**
     * Kept non-null (a missing extra becomes "") so the hashCode call in dispatchMode cannot fail.
     */
    private String mode = "";

    private void initPayment() {
        this.payFragment = new PaymentMethodDialog();
        this.payments = getIntent().getStringArrayListExtra("payment");
        this.paymentsMarketing = getIntent().getStringArrayListExtra("paymentMarketing");
        this.paymentsMarketingAmount = getIntent().getStringArrayListExtra("paymentMarketingAmount");
        this.payFragment.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                BocAasPayManager.instance.finishActivities();
            }
        });
        // A pick is ignored unless ActivityStore reports AdActivity alive.
        this.payFragment.setSelectionListener(key -> {
            if (ActivityStore.isActivityAlive(AdActivity.class)) {
                TransferActivity.this.startTransfer(key);
            }
        });
    }

    public void dispatchMode() {
        String str = this.mode;
        int modeIndex = -1;
        // Same hash-then-equals check as dispatchPay; any other mode, including "", does nothing.
        int hashCode = str.hashCode();
        if (hashCode != -2049954808) {
            if (hashCode == 877971942 && str.equals("Payment")) {
                modeIndex = 1;
            }
        } else if (str.equals("Polymeric")) {
            modeIndex = 0;
        }
        if (modeIndex == 0) {
            BocAasPayManager.instance.dispatchPay(getIntent().getStringExtra("payType"), getIntent().getStringExtra("payData"));
        } else if (modeIndex == 1) {
            // payFragment exists only when onCreate saw "Payment", the only mode that reaches this
            // branch.
            this.payFragment.setPayLists(this.payments, this.paymentsMarketing, this.paymentsMarketingAmount);
            this.payFragment.showDialog(getSupportFragmentManager(), "pay", ApiConfig.language);
        }
    }

    private void startTransfer(String channel) {
        String payToken = getIntent().getStringExtra("payToken");
        String publicKey = getIntent().getStringExtra("publicKey");
        // Builds a 176-character key (168 plus 8) sent with publicKey; the two parts are kept
        // separately because decrypt needs them as a pair when the reply arrives.
        final String prefix = randomString(168);
        final String suffix = randomString(8);
        PrepayRequest prepayRequest = new PrepayRequest();
        prepayRequest.params.setOrderNo(BocAasPayManager.getSdkCore().getOrderNo());
        prepayRequest.params.setPayToken(payToken);
        prepayRequest.params.setKey(prefix + suffix, publicKey);
        prepayRequest.params.setChannel(channel);
        RequestSender.sendRequest(this, prepayRequest.params.build(), new DefaultResponseCallback<PrepayRequest>() {
            @Override
            public void onSuccess(PrepayRequest response) {
                // The pay type comes from the server reply, not from the picked channel.
                BocAasPayManager.instance.dispatchPay(response.params.getPayType(), response.crypto.decrypt(prefix, suffix));
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                Log.e("TransferActivity请求", code);
                Log.e("TransferActivity请求", String.valueOf(message));
                PayCallback callback = BocAasPayManager.getSdkCore().getCallback();
                if (callback != null) {
                    PaymentResult request = BocAasPayManager.getSdkCore().getRequest();
                    // Result code and message are written into the shared result, the message in
                    // the reserved field, after the base failure handling.
                    request.setResultCode(code);
                    request.setReserved(message);
                    callback.onPayResult(request.toJson());
                }
            }
        });
    }

    /**
     * Each character is drawn by SecureRandom from the 62-character alphabet; a length of 0
     * returns "".
     */
    public static String randomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(str.charAt(random.nextInt(str.length())));
        }
        return sb.toString();
    }

    @Override
    public void finish() {
        super.finish();
        // Allows dismissal after state is saved, because finish can be reached from
        // AdActivity.onStop through finishActivities.
        if (this.payFragment != null) {
            this.payFragment.dismissAllowingStateLoss();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        String stringExtra = getIntent().getStringExtra("mode");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.mode = stringExtra;
        if (TextUtils.equals(stringExtra, "Payment")) {
            initPayment();
        }
        // Handler() binds to this main-thread looper, so dispatchMode runs on the main thread
        // after 400 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TransferActivity.this.dispatchMode();
            }
        }, 400);
        BocAasPayManager.instance.setTransferActivity(this);
        // The channel is built with the stored order number, which startPayment sets and
        // startPolymericPay leaves as it was.
        BocAasPayManager.getSdkCore().setChannel(WXAPIFactory.createWXAPI(this, BocAasPayManager.getSdkCore().getOrderNo()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the previous pick each time the screen comes back to the foreground.
        if (this.payFragment != null) {
            this.payFragment.resetSelection();
        }
    }
}
