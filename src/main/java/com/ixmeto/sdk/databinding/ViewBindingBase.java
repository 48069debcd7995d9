/*
 * Base for bindings that have no variables and observe no fields: every data binding hook is a
 * no-op or returns false, so a subclass only looks up its views and then calls bindRoot.
 */
package com.ixmeto.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 无变量的绑定：子类只持有布局中的控件
 */
public abstract class ViewBindingBase extends ViewDataBinding {

    protected ViewBindingBase(DataBindingComponent bindingComponent, View root) {
        // Zero local field ids, matching onFieldChange never tracking anything.
        super(bindingComponent, root, 0);
    }

    //子类取完控件后调用
    protected void bindRoot(View root) {
        // Clears the root's plain tag before setRootTag stores this binding on the root view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // requestRebind only schedules executeBindings, which does nothing here, so invalidating
        // never changes a view.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
