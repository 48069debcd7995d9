package com.jallavel.teso_living;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.ixmeto.sdk.PayDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no layouts of its own; binding goes to the mappers returned by collectDependencies().
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Never filled, so get() returns 0 for every id and the tag checks below never throw.
     */
    private static final SparseIntArray layoutIdTags = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new PayDataBinderMapper());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutIdTags.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Null tells the caller this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIdTags.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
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
