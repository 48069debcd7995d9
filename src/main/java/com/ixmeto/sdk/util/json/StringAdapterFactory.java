/*
 * Gson factory that supplies StringTypeAdapter for every String-typed value, so JSON null becomes
 * an empty String in any parsed bean.
 */
package com.ixmeto.sdk.util.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 转化String
 */
public class StringAdapterFactory<T> implements TypeAdapterFactory {

    //仅对String类型返回适配器
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == String.class) {
            return (TypeAdapter<T>) new StringTypeAdapter();
        }
        // Returning null makes Gson fall back to its other factories for all non-String types.
        return null;
    }
}
