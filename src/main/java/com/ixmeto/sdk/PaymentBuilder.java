/*
 * Holds the state for one payment: a callback, a result object, an order number and an IWXAPI
 * channel. Its setters return this so calls can be chained. Only the channel accessors are public;
 * the rest are package-private.
 */
package com.ixmeto.sdk;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class PaymentBuilder {

    private PayCallback callback;
    private PaymentResult request;
    private String orderNo;

    public IWXAPI getChannel() {
        return channel;
    }

    public PaymentBuilder setChannel(IWXAPI channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Declared after its accessors, but it is an ordinary instance field that starts as null until
     * setChannel is called.
     */
    private IWXAPI channel;

    PayCallback getCallback() {
        return callback;
    }

    PaymentResult getRequest() {
        return request;
    }


    PaymentBuilder setCallback(PayCallback callback) {


        this.callback = callback;
        return this;
    }

    PaymentBuilder setRequest(PaymentResult data) {
        this.request = data;
        return this;
    }


    PaymentBuilder setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    String getOrderNo() {
        return orderNo;
    }
}
