/*
 * Holds the views of one payment method row, each looked up by id under the row root before
 * bindRoot attaches the binding. The tests read the title and discount texts from it, the
 * container's alpha once another row is selected, and whether the check mark is visible.
 */
package com.ixmeto.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixmeto.sdk.R;

public class PaymentItemBinding extends ViewBindingBase {
    public final LinearLayout container;
    public final ImageView logo;
    public final TextView title;
    public final TextView description;
    public final TextView discount;
    public final TextView checkMark;

    public PaymentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.container = root.findViewById(R.id.container);
        this.logo = root.findViewById(R.id.logo);
        this.title = root.findViewById(R.id.title);
        this.description = root.findViewById(R.id.description);
        this.discount = root.findViewById(R.id.discount);
        this.checkMark = root.findViewById(R.id.check_mark);
        bindRoot(root);
    }
}
