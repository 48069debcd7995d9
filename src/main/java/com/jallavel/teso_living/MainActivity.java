/*
 * Host activity that routes payment results to the Flutter side: onCreate installs a PayCallback
 * on the shared manager and then builds PayFlutterPlugin from the binary messenger of the
 * activity's Flutter engine.
 */
package com.jallavel.teso_living;

import android.os.Bundle;
import android.util.Log;

import com.jallavel.teso_living.plugin.PayFlutterPlugin;
import com.ixmeto.sdk.PayCallback;

import f.a.d.a.j_2;

import io.flutter.embedding.android.d_2;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends d_2 {
    public PayFlutterPlugin mPayFlutterPlugin;

    /**
     * Throws if read before onCreate has assigned the plugin.
     */
    public final PayFlutterPlugin getPayFlutterPlugin() {
        if (this.mPayFlutterPlugin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPayFlutterPlugin");
            throw null;
        }
        return this.mPayFlutterPlugin;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered before the plugin exists, so it works only if a result arrives after onCreate
        // has finished.
        PayManagerHolder.getPayManager().setPayCallback(new PayCallback() {
            @Override
            public final void onPayResult(String result) {
                Log.v("DX_demo", result);
                j_2.d_2 eventSink = MainActivity.this.getPayFlutterPlugin().getEventSink();
                if (eventSink != null) {
                    // The sink always gets the fixed string "1", not the result JSON, and nothing
                    // is sent when the sink is null.
                    eventSink.b("1");
                }
            }
        });
        // A null value from C() aborts onCreate with an exception, leaving mPayFlutterPlugin
        // unset.
        io.flutter.embedding.engine.a_2 flutterEngine = C();
        if (flutterEngine == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(flutterEngine, "flutterEngine!!");
        io.flutter.embedding.engine.e.a_2 dartExecutor = flutterEngine.h();
        Intrinsics.checkExpressionValueIsNotNull(dartExecutor, "flutterEngine!!.dartExecutor");
        f.a.d.a.b_2 binaryMessenger = dartExecutor.h();
        Intrinsics.checkExpressionValueIsNotNull(binaryMessenger, "flutterEngine!!.dartExecutor.binaryMessenger");
        this.mPayFlutterPlugin = new PayFlutterPlugin(binaryMessenger, this);
    }
}
