package com.ixmeto.sdk.net;

import android.annotation.SuppressLint;

/**
 * 请求实体，包含请求参数与响应对象
 */
@SuppressLint("ParcelCreator")
public class RequestEntity<T, K> {
    //请求参数，其中public的String属性会被上送
    public T params;
    //响应对象，由返回的json转化而来
    public K response;

}
