/*
 * Params is filled through its setters, with setKey turning the plain session key into RSA
 * ciphertext in Base64, and build returns the enclosing request. Once the response has filled
 * payType and payInfo, crypto.decrypt recovers payInfo with the two key parts. Params and Crypto
 * are inner classes so that they read the outer request's response field.
 */
package com.ixmeto.sdk.request;

import com.ixmeto.sdk.net.RequestEntity;
import com.ixmeto.sdk.util.DesDecryptor;
import com.ixmeto.sdk.util.crypto.Base64Util;
import com.ixmeto.sdk.util.crypto.RsaEncryptor;

/**
 * 收银台预下单：上送订单号、支付令牌、渠道及RSA加密的随机密钥，
 * 返回支付方式及以该密钥3DES加密的支付信息
 */
public class PrepayRequest extends RequestEntity<PrepayRequest.Params, PrepayRequest.Response> {

    public final Crypto crypto = new Crypto();

    public PrepayRequest() {
        params = new Params();
        response = new Response();
    }

    public class Params {
        public String orderNo;
        public String payToken;
        public String key;
        public String channel;

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayToken(String payToken) {
            this.payToken = payToken;
        }

        //随机密钥以公钥加密后Base64上送
        public void setKey(String key, String publicKey) {
            try {
                // If encryption throws, only the stack trace is printed and key keeps its earlier
                // value, null on a new request.
                this.key = Base64Util.encodeBase64(RsaEncryptor.encryptWithPublicKey(key.getBytes(), publicKey));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        //服务端返回的支付方式
        public String getPayType() {
            return response.payType;
        }

        public PrepayRequest build() {
            return PrepayRequest.this;
        }
    }

    public class Crypto {
        //密钥前段为3DES密钥，后8位为向量
        public String decrypt(String key, String iv) {
            // A payInfo that does not decrypt gives null, as RulesTest checks.
            return DesDecryptor.decrypt(key, iv, response.payInfo);
        }
    }

    public static class Response {
        public String payType;
        public String payInfo;
    }
}
