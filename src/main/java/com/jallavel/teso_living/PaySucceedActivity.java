/*
 * Result screen that, after the base setup, shows a long toast reading "payment succeeded" in
 * Chinese.
 */
package com.jallavel.teso_living;

import android.os.Bundle;
import android.widget.Toast;

import com.ixmeto.sdk.PaymentResultActivity;

public final class PaySucceedActivity extends PaymentResultActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
    }
}
