/*
 * EventBus message carrying a pay redirect URL to AdActivity; withValue returns itself for
 * chaining.
 */
package com.ixmeto.sdk;

public class PayParams {
    private String redirectUrl;

    public PayParams withValue(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
