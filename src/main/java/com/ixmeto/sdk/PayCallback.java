/*
 * Receives each payment outcome as the JSON string from PaymentResult.toJson().
 */
package com.ixmeto.sdk;

public interface PayCallback {
    void onPayResult(String str);
}
