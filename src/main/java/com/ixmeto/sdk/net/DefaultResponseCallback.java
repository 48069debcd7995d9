/*
 * Turns the two raw ResponseCallback outcomes into a simpler pair: onResponse and onError both
 * route into the abstract onSuccess or the overridable onFailure, which does nothing by default,
 * so a subclass must supply onSuccess and may override onFailure.
 */
package com.ixmeto.sdk.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import c.g.a.n.g_2;

/**
 * 默认的回调
 * <p>
 * 返回码为S时调用onSuccess，否则以"1003"调用onFailure；
 * 请求出错时以"1004"调用onFailure
 */
public abstract class DefaultResponseCallback<T extends RequestEntity> implements ResponseCallback<T> {

    public abstract void onSuccess(T requestEntity);

    public void onFailure(String errorcode, String errormsg) {
    }

    @Override
    public void onResponse(Activity activity, String returnCode, String returnMsg, T requestEntity) {
        Log.e("DefaultResponse请求返回", returnCode);
        // TextUtils.equals accepts null, so a null or empty code, such as the one RequestSender
        // passes when "result" is missing, goes to the failure branch.
        if (TextUtils.equals(returnCode, "S")) {
            onSuccess(requestEntity);
            return;
        }
        onFailure("1003", returnMsg);
    }

    //自定义异常回调错误
    @Override
    public void onError(Activity activity, T args, g_2 error) {
        onFailure("1004", error.getMessage());
    }
}
