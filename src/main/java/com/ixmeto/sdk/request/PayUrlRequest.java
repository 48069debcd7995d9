/*
 * Pairs a bare Object as params with a Response holding one redirectUrl string, both created in
 * the constructor so neither is null.
 */
package com.ixmeto.sdk.request;

import com.ixmeto.sdk.net.RequestEntity;

/**
 * 中银支付成功后获取跳转地址，不上送参数
 */
public class PayUrlRequest extends RequestEntity<Object, PayUrlRequest.Response> {

    public PayUrlRequest() {
        params = new Object();
        response = new Response();
    }

    public static class Response {
        public String redirectUrl;
    }
}
