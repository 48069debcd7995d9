/*
 * Checks single helpers directly rather than through a flow, each test fixing one rule with
 * concrete inputs. The adapter test changes the shared ApiConfig.language and restores it, so
 * later tests still see ZH.
 */
package com.ixmeto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.ixmeto.sdk.net.ApiConfig;
import com.ixmeto.sdk.net.DefaultResponseCallback;
import com.ixmeto.sdk.request.PayUrlRequest;
import com.ixmeto.sdk.request.PrepayRequest;
import com.ixmeto.sdk.util.BeanConverter;
import com.ixmeto.sdk.util.DesDecryptor;
import com.ixmeto.sdk.util.MoneyFormatter;
import com.ixmeto.sdk.util.json.StringAdapterFactory;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void paymentResultMapsKnownCodesLeavesUnknownOnesAndCarriesAllInJson() throws Exception {
        // One result is mapped repeatedly; each call changes that object and returns it, so later
        // assertions see the last mapping.
        PaymentResult result = new PaymentResult().setMode("Payment");
        assertTrue(result.mapServiceCode("000000").isSuccess());
        // 999999 gives 3001 and an unknown code then leaves 3001 in place.
        assertEquals("3001", code(result.mapServiceCode("999999").mapServiceCode("unknown")));
        assertFalse(result.isSuccess());
        assertEquals("1009", code(result.mapErrorCode(-99)));
        assertEquals("1009", code(result.mapErrorCode(7)));
        // 6001 gives 1001 and the unknown 1234 keeps it, so the JSON below still says 1001.
        assertEquals("1001", code(result.mapBankCode("6001")));
        assertEquals("1001", code(result.mapBankCode("1234")));
        JSONObject json = new JSONObject(result.setReserved("ALIPAY").toJson());
        assertEquals("1001", json.getString("resultCode"));
        assertEquals("收银台模式", json.getString("modeName"));
        assertEquals("ALIPAY", json.getString("reserved"));
    }

    private static String code(PaymentResult result) throws Exception {
        return new JSONObject(result.toJson()).getString("resultCode");
    }

    @Test
    public void stringTypeAdapterReadsJsonNullAsEmpty() {
        // A JSON null for a String field becomes an empty string instead of Java null.
        PayUrlRequest.Response response = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory<>()).create()
                .fromJson("{\"redirectUrl\":null}", PayUrlRequest.Response.class);
        assertEquals("", response.redirectUrl);
    }

    @Test
    public void moneyFormatterTurnsCentsIntoAmounts() throws Exception {
        // Input is whole cents: 1234 gives 12.34 and -5 gives -0.05, while a decimal input throws.
        assertEquals("12.34", MoneyFormatter.formatAmount("1234"));
        assertEquals("-0.05", MoneyFormatter.formatAmount("-5"));
        assertThrows(Exception.class, () -> MoneyFormatter.formatAmount("12.5"));
    }

    @Test
    public void prepayKeyIsRsaEncryptedAndTheAnswerIs3desDecryptedWithItsTwoParts() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // The key sent is prefix plus suffix, 176 characters; the 8-character suffix must be
        // letters and digits only.
        String prefix = TransferActivity.randomString(168);
        String suffix = TransferActivity.randomString(8);
        assertTrue(suffix.matches("[a-zA-Z0-9]{8}"));
        PrepayRequest request = new PrepayRequest();
        // The public key goes in as Base64 of its X.509 encoding; RSA/ECB/PKCS1Padding with the
        // private key must give back the full key.
        request.params.setKey(prefix + suffix, Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        assertEquals(prefix + suffix, new String(rsa.doFinal(Base64.getDecoder().decode(request.params.key)), StandardCharsets.UTF_8));

        // Encrypts a known payInfo with DESede/CBC/PKCS5Padding, keyed by the prefix with the
        // suffix as vector, and Base64-encodes it so crypto.decrypt must recover it.
        Cipher des = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(prefix.getBytes())),
                new IvParameterSpec(suffix.getBytes()));
        request.response.payInfo = Base64.getEncoder().encodeToString(des.doFinal("{\"prepayId\":\"P\"}".getBytes()));
        assertEquals("{\"prepayId\":\"P\"}", request.crypto.decrypt(prefix, suffix));
        // A payInfo that fails to decrypt yields null, not an exception.
        assertNull(DesDecryptor.decrypt(prefix, suffix, "bm90IGNpcGhlcg=="));
    }

    /**
     * One field of each kind: a set public String, a null public String, a public int and a
     * private String.
     */
    public static class Bean {
        public String sent = "x";
        public String empty;
        public int number = 1;
        private String hidden = "h";
    }

    @Test
    public void beanConverterTakesPublicStringFieldsWithNullAsEmpty() throws Exception {
        // Only the two public String fields are taken, the null one as an empty string; the int
        // and the private field are skipped.
        assertEquals(Map.of("sent", "x", "empty", ""), BeanConverter.toStringMap(new Bean()));
        JSONObject json = BeanConverter.toJson(new Bean());
        assertEquals(2, json.length());
        assertEquals("", json.getString("empty"));
    }

    @Test
    public void defaultResponseCallbackSplitsSuccessRefusalAndError() {
        List<String> seen = new ArrayList<>();
        DefaultResponseCallback<PayUrlRequest> callback = new DefaultResponseCallback<PayUrlRequest>() {
            @Override
            public void onSuccess(PayUrlRequest requestEntity) {
                seen.add("success");
            }

            @Override
            public void onFailure(String code, String message) {
                seen.add(code + " " + message);
            }
        };
        // Code S counts as success and F as a refusal passed on as 1003 with the server message;
        // an error passed to onError becomes 1004 with its message.
        callback.onResponse(null, "S", "ok", new PayUrlRequest());
        callback.onResponse(null, "F", "refused", new PayUrlRequest());
        callback.onError(null, new PayUrlRequest(), new c.g.a.n.g_2("network error"));
        assertEquals(List.of("success", "1003 refused", "1004 network error"), seen);
    }

    @Test
    public void adapterOffersBocWechatAlipayInOrderWithTextsByLanguage() {
        PaymentMethodAdapter adapter = new PaymentMethodAdapter(RuntimeEnvironment.getApplication());
        // UNIONPAY is dropped and BOCPAY moved first, leaving BOCPAY at 0 and ALIPAY at 1, each
        // keeping its own discount and amount.
        adapter.setItems(new ArrayList<>(List.of("ALIPAY", "UNIONPAY", "BOCPAY")), new ArrayList<>(List.of("", "1%", "5%")),
                new ArrayList<>(List.of("1000", "990", "950")));
        assertEquals(2, adapter.getCount());
        assertEquals("BOCPAY", adapter.getItem(0)[0]);
        View boc = adapter.getView(0, null, null);
        assertEquals("澳門中銀手機銀行", text(boc, R.id.title));
        // 5% with 950 cents shows MOP 9.50; ALIPAY later, with no discount and 1000 cents, shows
        // only MOP 10.00.
        assertEquals("優惠:5%  -MOP 9.50", text(boc, R.id.discount));
        adapter.setSelectedIndex(0);
        // Once a row is selected, the other rows are dimmed to alpha 0.4 and their check mark is
        // not visible.
        assertEquals(0.4f, adapter.getView(1, null, null).findViewById(R.id.container).getAlpha(), 0.01f);
        // Titles follow the static ApiConfig.language, so it is put back to ZH in finally.
        ApiConfig.language = "EN";
        try {
            View alipay = adapter.getView(1, null, null);
            assertEquals("Ali Pay", text(alipay, R.id.title));
            assertEquals("  -MOP 10.00", text(alipay, R.id.discount));
        } finally {
            ApiConfig.language = "ZH";
        }
        assertFalse(adapter.getView(1, null, null).findViewById(R.id.check_mark).getVisibility() == View.VISIBLE);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
