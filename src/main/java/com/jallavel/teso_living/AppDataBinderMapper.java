package com.jallavel.teso_living;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.e_2;

import com.ixmeto.sdk.PayDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no layouts of its own; binding goes to the mappers returned by a().
 */
public class AppDataBinderMapper extends c_2 {
    /**
     * Never filled, so get() returns 0 for every id and the tag checks below never throw.
     */
    private static final SparseIntArray layoutIdTags = new SparseIntArray(0);

    @Override
    public List<c_2> a() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.h.b.a_2());
        arrayList.add(new PayDataBinderMapper());
        return arrayList;
    }

    @Override
    public ViewDataBinding b(e_2 engineRef, View view, int layoutId) {
        if (layoutIdTags.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Null tells the caller this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding c(e_2 engineRef, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIdTags.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
