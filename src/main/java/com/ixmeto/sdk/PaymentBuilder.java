package com.ixmeto.sdk;

import c.i.a.a.f.b_2;

public class PaymentBuilder {

    private PayCallback callback;
    private PaymentResult request;
    private String orderNo;

    public b_2 getChannel() {
        return channel;
    }

    public PaymentBuilder setChannel(b_2 channel) {
        this.channel = channel;
        return this;
    }

    private b_2 channel;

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


    String getOrderNo() {
        return orderNo;
    }
}
