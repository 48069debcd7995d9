/*
 * Registers the app's single AppDataBinderMapper with the merged mapper on construction, so every
 * binding lookup goes through it.
 */
package androidx.databinding;

import com.jallavel.teso_living.AppDataBinderMapper;

/**
 * Normally written by the data binding compiler: the mapper that DataBindingUtil loads by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new AppDataBinderMapper());
    }
}
