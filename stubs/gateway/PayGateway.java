/*
 * Serves every path under /w/ on a free loopback port and always replies HTTP 200 with JSON: a
 * failure carries result F and error_msg, a prepay success carries result S, payType and the
 * Base64 ciphertext as payInfo, and the signature inside that pay info is the SHA-256 hex of
 * orderNo, payToken and channel joined.
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONObject;

/**
 * Stand-in for the pay gateway behind ApiConfig.baseUrl, on this machine's loopback. It holds an
 * RSA key pair whose public key the cashier start is given, and answers from what it is sent:
 * PrepayRequest decrypts the payer's 176-character key, makes a pay info for the chosen channel
 * and 3DES-encrypts it with the key's first 168 characters and its last 8 as the IV;
 * PayUrlRequest.do answers a redirect URL on the host it was asked at.
 */
public class PayGateway {
    private final HttpServer server;
    private final KeyPair keys;

    public PayGateway() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/w/", this::handle);
        server.start();
    }

    /** For BocAasPayManager.setBaseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/w/";
    }

    /** The public key, X.509 in Base64, as the cashier start takes it. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2) {
                    form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
                }
            }
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/PayUrlRequest.do")) {
                answer.put("redirectUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/w/bocpay/" + UUID.randomUUID());
            } else if (path.endsWith("/PrepayRequest")) {
                prepay(form, answer);
            } else {
                answer.put("result", "F").put("error_msg", "unknown request " + path);
            }
        } catch (Exception e) {
            answer = new JSONObject(Map.of("result", "F", "error_msg", e.toString()));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void prepay(Map<String, String> form, JSONObject answer) throws Exception {
        String orderNo = form.getOrDefault("orderNo", "");
        String payToken = form.getOrDefault("payToken", "");
        String channel = form.getOrDefault("channel", "");
        if (payToken.isEmpty() || channel.isEmpty()) {
            answer.put("result", "F").put("error_msg", "payToken and channel are required");
            return;
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        String key = new String(rsa.doFinal(Base64.getDecoder().decode(form.get("key"))), StandardCharsets.UTF_8);
        if (key.length() != 176) {
            answer.put("result", "F").put("error_msg", "bad key");
            return;
        }
        String sign = sign(orderNo + payToken + channel);
        String clear;
        switch (channel) {
            case "BOCPAY":
                clear = new JSONObject().put("prepayId", "BOC" + orderNo).put("paySign", sign).toString();
                break;
            case "WECHATPAY":
                clear = new JSONObject().put("partnerId", "1900000109").put("prepayId", "wx" + orderNo).put("payNoncestr", sign.substring(0, 16))
                        .put("payTimestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("package", "Sign=WXPay").put("paySign", sign).toString();
                break;
            case "ALIPAY":
                clear = "out_trade_no=" + orderNo + "&sign=" + sign;
                break;
            default:
                answer.put("result", "F").put("error_msg", "channel not offered: " + channel);
                return;
        }
        Cipher des = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // DESedeKeySpec reads only the first 24 bytes of the 168-character slice, so the rest of
        // that slice leaves the cipher unchanged; the 8-character tail is the IV that CBC needs.
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.substring(0, 168).getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(key.substring(168).getBytes(StandardCharsets.UTF_8)));
        answer.put("result", "S").put("payType", channel)
                .put("payInfo", Base64.getEncoder().encodeToString(des.doFinal(clear.getBytes(StandardCharsets.UTF_8))));
    }

    private static String sign(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
