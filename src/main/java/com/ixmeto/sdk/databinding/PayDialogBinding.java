/*
 * Holds the title, hint and list views under a dialog root, found by id before bindRoot runs; the
 * list is the ListView whose rows the cashier tests inflate and click to pick a pay method.
 */
package com.ixmeto.sdk.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixmeto.sdk.R;

public class PayDialogBinding extends ViewBindingBase {
    public final TextView title;
    public final TextView hint;
    public final ListView list;

    public PayDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.title = root.findViewById(R.id.title);
        this.hint = root.findViewById(R.id.hint);
        this.list = root.findViewById(R.id.list);
        bindRoot(root);
    }
}
