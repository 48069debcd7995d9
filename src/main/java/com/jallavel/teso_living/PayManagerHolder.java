package com.jallavel.teso_living;

import com.ixmeto.sdk.BocAasPayManager;

import h.m.b.d_2;

/**
 * Process-wide holder for the manager that MyApplication.onCreate sets.
 */
public final class PayManagerHolder {
    public static BocAasPayManager mBocAasPayManager;

    /**
     * Throws instead of returning null when read before setPayManager.
     */
    public static final BocAasPayManager getPayManager() {
        BocAasPayManager bocAasPayManager = mBocAasPayManager;
        if (bocAasPayManager != null) {
            return bocAasPayManager;
        }
        d_2.i("mBocAasPayManager");
        throw null;
    }

    /**
     * Rejects null and replaces any earlier manager.
     */
    public static final void setPayManager(BocAasPayManager aSet) {
        d_2.c(aSet, "<set-?>");
        mBocAasPayManager = aSet;
    }
}
