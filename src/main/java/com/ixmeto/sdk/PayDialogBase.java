package com.ixmeto.sdk;

import android.app.Dialog;

public class PayDialogBase extends Dialog {
    protected PayDialogBase() {
        super(null);
    }
}
