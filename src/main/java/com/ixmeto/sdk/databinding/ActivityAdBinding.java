/*
 * Exposes the close button and loading text under a layout root as fields, each found by id before
 * bindRoot attaches this binding to the root; an id absent from the layout leaves its field null.
 */
package com.ixmeto.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixmeto.sdk.R;

public class ActivityAdBinding extends ViewBindingBase {
    public final Button closeButton;
    public final TextView loadingText;

    public ActivityAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.closeButton = root.findViewById(R.id.close_button);
        this.loadingText = root.findViewById(R.id.loading_text);
        bindRoot(root);
    }
}
