package com.ixmeto.sdk.net;

import android.app.Activity;

import c.g.a.n.g_2;

/**
 * 请求回调
 */
public interface ResponseCallback<T extends RequestEntity> {

    //请求返回时回调
    void onResponse(Activity activity, String returnCode, String returnMsg, T requestEntity);

    //无网络或请求出错时回调
    void onError(Activity activity, T requestEntity, g_2 error);

}
