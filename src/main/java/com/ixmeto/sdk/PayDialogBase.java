/*
 * Dialog subclass whose protected constructor limits direct creation to subclasses and this
 * package.
 */
package com.ixmeto.sdk;

import android.app.Dialog;
import android.content.Context;

public class PayDialogBase extends Dialog {
    protected PayDialogBase(Context context) {
        super(context);
    }
}
