/*
 * Reads the resultStatus entry from a raw result map once, in the constructor; a map without that
 * key leaves the status null.
 */
package com.ixmeto.sdk.alipay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果
 */
public class AlipayResult {

    private final String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        this.resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
