/*
 * Binds a layout root without keeping any of its views; the constructor only attaches the binding
 * through bindRoot.
 */
package com.ixmeto.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TransferActivityBinding extends ViewBindingBase {

    public TransferActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
