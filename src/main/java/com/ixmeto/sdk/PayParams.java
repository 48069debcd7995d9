package com.ixmeto.sdk;

/**
 * Event posted on the cashier-mode redirect.
 */
public class PayParams {
    public PayParams withValue(String redirectUrl) {
        return this;
    }
}
