/*
 * Sets up the payment manager at application start: gets the shared BocAasPayManager, stores it in
 * PayManagerHolder, chooses the base URL by whether the app is debuggable, then initializes with
 * an app id; getInstence must run first, since the later calls need the manager's shared state.
 */
package com.jallavel.teso_living;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;

import com.ixmeto.sdk.BocAasPayManager;

import f.a.d.a.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends f.a.c.a_2 implements l_2.c_2 {
    @Override
    public void a(l_2 registry) {
        // Only checks the registry for null.
        Intrinsics.checkParameterIsNotNull(registry, "registry");
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onCreate() {
        super.onCreate();
        boolean cu = true;
        // cu stays true only when FLAG_DEBUGGABLE is set.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            cu = false;
        }
        BocAasPayManager aas = BocAasPayManager.getInstence(this);
        Intrinsics.checkExpressionValueIsNotNull(aas, "BocAasPayManager.getInstence(this)");
        PayManagerHolder.setPayManager(aas);
        // Debuggable builds get the first URL, all others the second.
        PayManagerHolder.getPayManager().setBaseUrl(cu ? "https://cuaas.bocmacau.com/w/" : "https://aas.bocmacau.com/w/");
        PayManagerHolder.getPayManager().initWithAppId(this, "YOUR_APP_ID");
    }
}
