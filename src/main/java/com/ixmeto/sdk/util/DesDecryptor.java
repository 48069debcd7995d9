/*
 * Decrypts Base64 text with Triple DES in CBC mode with PKCS5 padding, using the UTF-8 bytes of
 * the given key and IV, and returns the plaintext decoded as UTF-8.
 */
package com.ixmeto.sdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 三DES解密
 */
public class DesDecryptor {

    private static final Charset charset = Charset.forName("UTF-8");

    private static final String transformation = String.format("%s/%s/%s", "DESede", "CBC", "PKCS5Padding");

    public static String decrypt(String key, String iv, String encrypted) {
        try {
            //用于信息解码
            byte[] inputText = Base64.decode(encrypted, Base64.DEFAULT);

            IvParameterSpec iv_spec = new IvParameterSpec(iv.getBytes(charset));

            // DESedeKeySpec needs at least 24 key bytes and uses the first 24; in CBC mode the IV
            // must be 8 bytes, the DES block size.
            DESedeKeySpec secretKeySpec = new DESedeKeySpec(key.getBytes(charset));

            SecretKey secretKey = SecretKeyFactory.getInstance("DESede").generateSecret(secretKeySpec);

            Cipher cipher = Cipher.getInstance(transformation);

            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv_spec);

            byte[] output = cipher.doFinal(inputText);

            return new String(output, charset);

        } catch (Exception e) {
            System.out.println("error");
            // Bad Base64, a wrong key or IV length and a padding mismatch all end here, so callers
            // must handle a null result.
            return null;
        }
    }
}
