/*
 * Result object sent to the SDK callback as JSON made with Gson from its four fields. Chained
 * setters and three map methods translate codes from other sources into resultCode. Each map
 * method leaves resultCode unchanged for codes it does not list. toJson has a side effect: it
 * first tells BocAasPayManager to finish activities, so it should be called only when the result
 * is actually being delivered.
 */
package com.ixmeto.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;

public class PaymentResult {

    private String resultCode;
    private String mode;
    private String modeName;
    private String reserved;

    private void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String toJson() {

        // Runs before serialization, so every toJson call closes activities even if the JSON is
        // then discarded.
        BocAasPayManager.instance.finishActivities();
        Gson gson = new Gson();
        return gson.toJson(this);

    }

    public String getModeName() {
        return modeName;
    }

    public String getMode() {
        return mode;
    }

    public boolean isSuccess() {
        // Only "1000" counts as success; a null or any other code gives false.
        return TextUtils.equals(resultCode, "1000");
    }

    /**
     * modeName is set only for "Payment" and "Polymeric"; other values leave it unchanged, and a
     * null type throws NullPointerException in the string switch.
     */
    public PaymentResult setMode(String type) {
        this.mode = type;
        switch (type) {
            case "Payment":
                setModeName("收银台模式");
                break;
            case "Polymeric":
                setModeName("聚合模式");
                break;
            default:
                break;
        }
        return this;
    }

    public PaymentResult setReserved(String msg) {
        this.reserved = msg;
        return this;
    }

    public PaymentResult setResultCode(String code) {
        this.resultCode = code;
        return this;

    }


    /***
     * 将服务端返回码映射为结果码，未知返回码不做修改
     */
    public PaymentResult mapServiceCode(String code) {
        // For example, "000000" sets "1000" and "999999" sets "3001". A null code throws
        // NullPointerException in the switch.
        switch (code) {
            case "999999":
                resultCode = "3001";
                break;
            case "999997":
                resultCode = "3002";
                break;
            case "999996":
                resultCode = "3003";
                break;
            case "999998":
                resultCode = "3004";
                break;
            case "000000":
                resultCode = "1000";
                break;
            default:
                break;
        }
        return this;
    }

    /***
     * 将整数错误码映射为结果码，未知错误码不做修改
     *
     * @param code 错误码
     */

    public PaymentResult mapErrorCode(int code) {
        // For example, -2 sets "1001"; any unlisted int keeps the current resultCode, which is
        // still null on a fresh object.
        switch (code) {
            case 0:
                resultCode = "1000";
                break;

            case -2:
                resultCode = "1001";
                break;

            case -4:
                resultCode = "1005";
                break;

            case -5:
                resultCode = "1007";
                break;


            case -99:
                resultCode = "1009";
                break;

            default:
        }
        return this;

    }


    /***
     * 将支付状态码映射为结果码，未知状态码不做修改
     *
     * @param code 支付状态码
     */

    public PaymentResult mapBankCode(String code) {
        // "5000" and "6004" both map to "1008"; unlisted codes keep the current value.
        switch (code) {
            case "9000":
                resultCode = "1000";
                break;

            case "8000":
                resultCode = "1002";
                break;

            case "4000":
                resultCode = "1003";
                break;

            case "6001":
                resultCode = "1001";
                break;

            case "6002":
                resultCode = "1004";
                break;


            case "5000":
            case "6004":
                resultCode = "1008";
                break;
            default:
        }
        return this;

    }


}
