/*
 * Maps this module's five layout resource ids to their generated binding classes for the data
 * binding framework. A static table turns a layout id into a small case number. The single-view
 * getDataBinder then checks the root view's tag against the exact "layout/<name>_0" string before
 * building the binding, and throws if the tag is missing or different. collectDependencies adds
 * the base adapters mapper so the framework consults it as well. The multi-view overload and the
 * reverse tag lookup never produce a binding.
 */
package com.ixmeto.sdk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.ixmeto.sdk.databinding.TransferActivityBinding;
import com.ixmeto.sdk.databinding.PaymentItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Binder
 */
public class PayDataBinderMapper extends DataBinderMapper {
    /**
     * Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
     * mean "not a layout of this module".
     */
    private final static int ACTIVITY_AD = 1;
    private final static int ACTIVITY_TRANSFER = 2;
    private final static int BOC_MACAU_ITEM_PAYMENT = 3;
    private final static int BOC_MACAU_ITEM_PAYMENT_EN = 4;
    private final static int BOC_MACAU_PAY_DIALOG = 5;
    /**
     * Keys are layout resource ids and values are the case constants above; the capacity of 5
     * matches the five entries.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        layoutIds.put(R.layout.activity_ad, ACTIVITY_AD);
        layoutIds.put(R.layout.activity_transfer, ACTIVITY_TRANSFER);
        layoutIds.put(R.layout.boc_macau_item_payment, BOC_MACAU_ITEM_PAYMENT);
        layoutIds.put(R.layout.boc_macau_item_payment_en, BOC_MACAU_ITEM_PAYMENT_EN);
        layoutIds.put(R.layout.boc_macau_pay_dialog, BOC_MACAU_PAY_DIALOG);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unregistered layout id gives 0, skips the block and falls through to return null.
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            // Every registered layout must carry a tag on its root view; a view without one throws
            // instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (id) {
                case ACTIVITY_AD: {
                    // Only an exact tag match builds the binding; any other tag value throws
                    // IllegalArgumentException.
                    if ("layout/activity_ad_0".equals(tag)) {
                        return new com.ixmeto.sdk.databinding.ActivityAdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
                }
                case ACTIVITY_TRANSFER: {
                    if ("layout/activity_transfer_0".equals(tag)) {
                        return new TransferActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
                }
                case BOC_MACAU_ITEM_PAYMENT: {
                    if ("layout/boc_macau_item_payment_0".equals(tag)) {
                        return new PaymentItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for boc_macau_item_payment is invalid. Received: " + tag);
                }
                case BOC_MACAU_ITEM_PAYMENT_EN: {
                    if ("layout/boc_macau_item_payment_en_0".equals(tag)) {
                        return new com.ixmeto.sdk.databinding.PaymentItemEnBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for boc_macau_item_payment_en is invalid. Received: " + tag);
                }
                case BOC_MACAU_PAY_DIALOG: {
                    if ("layout/boc_macau_pay_dialog_0".equals(tag)) {
                        return new com.ixmeto.sdk.databinding.PayDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for boc_macau_pay_dialog is invalid. Received: " + tag);
                }
            }
        }
        // Null here means this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table is consulted.
        if (views == null || views.length == 0) {
            return null;
        }
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            // Only the first view's tag is checked, and even a tagged view still ends in null for
            // every layout.
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Bindings are made by layout id alone, so no tag leads back to a layout.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * The layouts declare no binding variables.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
