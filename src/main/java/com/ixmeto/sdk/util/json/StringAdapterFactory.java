package com.ixmeto.sdk.util.json;

import c.c.d.f_2;
import c.c.d.v;
import c.c.d.w;

/**
 * 转化String
 */
public class StringAdapterFactory<T> implements w {

    //仅对String类型返回适配器
    @Override
    @SuppressWarnings("unchecked")
    public <T> v<T> b(f_2 gson, c.c.d.z.a_2<T> type) {
        if (type.c() == String.class) {
            return (v<T>) new StringTypeAdapter();
        }
        return null;
    }
}
