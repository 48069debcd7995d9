/*
 * Sends one request per RequestEntity. After a connectivity check it builds the URL from
 * ApiConfig.baseUrl, the entity's simple class name and a suffix. It sends the public String
 * fields of params as a string map. On reply it parses the JSON into a new instance of the
 * response's class and hands the entity to the callback; with no network, or when the request
 * fails, onError runs instead.
 */
package com.ixmeto.sdk.util;

import android.app.Activity;
import android.util.Log;

import com.ixmeto.sdk.net.ApiConfig;
import com.ixmeto.sdk.net.RequestEntity;
import com.ixmeto.sdk.net.ResponseCallback;
import com.ixmeto.sdk.util.json.StringAdapterFactory;

import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class RequestSender {

    public static <T extends RequestEntity> void sendRequest(Activity activity, T requestEntity, ResponseCallback<T> callback) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            //网络判定
            //区分是哪个接口进行转发
            String requestTag = requestEntity.getClass().getSimpleName();
            // For an entity class whose simple name is X, the URL is baseUrl + "X" + sessionToken
            // with no separator, and X also serves as the request tag.
            String url = ApiConfig.baseUrl + requestTag + ApiConfig.sessionToken;
            Log.e("请求地址：", url);

            c.g.a.o.a_2.b();
            c.g.a.h_2<JSONObject> jsObjRequest = new c.g.a.r.a_2(url, (response, tag) -> {
                //创建一个gson 对其进行装饰后的type
                GsonBuilder gson = new GsonBuilder();
                //注册String适配器，null转为空字符串
                gson.registerTypeAdapterFactory(new StringAdapterFactory<>());
                //使用json.fromjson(params,T.class)进行转化
                requestEntity.response = gson.create().fromJson(response.toString(), requestEntity.response.getClass());

                // A missing key gives "", which DefaultResponseCallback reports as failure code
                // "1003".
                String returnCode = response.optString("result", "");
                String returnMsg = response.optString("error_msg", "");
                Log.e("请求返回：", response.toString());
                callback.onResponse(activity, returnCode, returnMsg, requestEntity);
            }, (error, tag) -> callback.onError(activity, requestEntity, error), BeanConverter.toStringMap(requestEntity.params));

            Log.e("请求上送：", String.valueOf(BeanConverter.toJson(requestEntity.params)));
            jsObjRequest.P(true);
            c.g.a.o.a_2.a(jsObjRequest, requestTag);

        } else {
            callback.onError(activity, requestEntity, new c.g.a.n.g_2("network error"));
        }
    }



    //拼成自己需要的地址，其他动作同上
    public static <T extends RequestEntity> void sendRequestToPath(Activity activity, T requestEntity, String path, ResponseCallback<T> callback) {

        if (NetworkUtils.isNetworkAvailable(activity)) {

            String requestTag = requestEntity.getClass().getSimpleName();

            // Unlike sendRequest, the suffix is the caller's path and the session token is not
            // appended.
            String url = ApiConfig.baseUrl + requestTag + path;

            c.g.a.o.a_2.b();

            c.g.a.h_2<JSONObject> jsObjRequest = new c.g.a.r.a_2(url, (response, tag) -> {
                GsonBuilder gson = new GsonBuilder();
                gson.registerTypeAdapterFactory(new StringAdapterFactory<>());

                requestEntity.response = gson.create().fromJson(response.toString(), requestEntity.response.getClass());
                // The body is never checked for a result code: every reply is reported as "S", so
                // DefaultResponseCallback always calls onSuccess here.
                String returnCode = "S";
                String returnMsg = "returnMsg";
                callback.onResponse(activity, returnCode, returnMsg, requestEntity);


            }, (error, tag) -> callback.onError(activity, requestEntity, error), BeanConverter.toStringMap(requestEntity.params));

            jsObjRequest.P(true);
            c.g.a.o.a_2.a(jsObjRequest, requestTag);

        } else {
            callback.onError(activity, requestEntity, new c.g.a.n.g_2("network error"));
        }

    }




}
