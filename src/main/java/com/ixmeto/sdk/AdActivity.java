/*
 * Shows a loading screen with a close button and, while registered on the default EventBus, opens
 * the redirect URL of each PayParams event in an external viewer on the main thread. In onCreate
 * it registers with BocAasPayManager and ActivityStore; TransferActivity only starts a transfer
 * after a method pick when ActivityStore reports this activity alive. Once it stops, the manager
 * finishes both this activity and TransferActivity, so leaving the app for the opened URL ends the
 * cashier screens.
 */
package com.ixmeto.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ixmeto.sdk.databinding.ActivityAdBinding;
import com.ixmeto.sdk.net.ApiConfig;
import com.ixmeto.sdk.util.ActivityStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdActivity extends AppCompatActivity {
    private ActivityAdBinding binding;
    private PayDialogBase loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events are received for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ad);
        this.binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActivity.this.finish();
            }
        });
        // Text depends only on ApiConfig.language: exactly "ZH" gives the Chinese notice, any
        // other value, including null, gives English.
        this.binding.loadingText.setText(TextUtils.equals(ApiConfig.language, "ZH") ? "本收單服務由中國銀行澳門分行提供\n前往銀行收單系統中..." : "This services is provided by BOC\nLoading...");
        BocAasPayManager.instance.setAdActivity(this);
        ActivityStore.register(this, AdActivity.class);
    }

    /**
     * Cashier-mode redirect: opens the URL in an outside view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayParams(PayParams params) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(params.getRedirectUrl())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        // finishActivities also finishes this activity, so any stop ends it.
        BocAasPayManager.instance.finishActivities();
    }
}
