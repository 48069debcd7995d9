/*
 * Static holder for the one BocAasPayManager that MyApplication stores and MainActivity reads.
 */
package com.jallavel.teso_living;

import com.ixmeto.sdk.BocAasPayManager;

import kotlin.jvm.internal.Intrinsics;

public final class PayManagerHolder {
    public static BocAasPayManager mBocAasPayManager;

    /**
     * Throws via Intrinsics until setPayManager has run; setPayManager rejects null.
     */
    public static final BocAasPayManager getPayManager() {
        if (mBocAasPayManager != null) {
            return mBocAasPayManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBocAasPayManager");
        throw null;
    }

    public static final void setPayManager(BocAasPayManager payManager) {
        Intrinsics.checkParameterIsNotNull(payManager, "<set-?>");
        mBocAasPayManager = payManager;
    }
}
