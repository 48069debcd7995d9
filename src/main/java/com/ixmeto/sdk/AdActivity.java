package com.ixmeto.sdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.c_2;
import androidx.databinding.f_2;

import com.ixmeto.sdk.databinding.ActivityAdBinding;
import com.ixmeto.sdk.net.ApiConfig;
import com.ixmeto.sdk.util.ActivityStore;

/**
 * Payment screen that registers itself so the manager and TransferActivity can find and close it.
 */
public class AdActivity extends c_2 {
    private ActivityAdBinding binding;
    private PayDialogBase loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l.c.a.c_2.c().p(this);
        this.binding = (ActivityAdBinding) f_2.f(this, R.layout.activity_ad);
        this.binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActivity.this.finish();
            }
        });
        // Any language other than "ZH" gets the English text.
        this.binding.loadingText.setText(TextUtils.equals(ApiConfig.language, "ZH") ? "本收單服務由中國銀行澳門分行提供\n前往銀行收單系統中..." : "This services is provided by BOC\nLoading...");
        BocAasPayManager.instance.setAdActivity(this);
        ActivityStore.register(this, AdActivity.class);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PayDialogBase payDialogBase = this.loadingDialog;
        if (payDialogBase != null && payDialogBase.isShowing()) {
            this.loadingDialog.dismiss();
        }
        // Leaving this screen also closes TransferActivity and this activity, so sending it to the
        // background ends the pay flow.
        BocAasPayManager.instance.finishActivities();
    }
}
