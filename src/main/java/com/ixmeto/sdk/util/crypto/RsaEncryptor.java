/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 bytes, using PKCS#1 padding,
 * splitting the input into 245-byte chunks and concatenating the ciphertext blocks.
 */
package com.ixmeto.sdk.util.crypto;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class RsaEncryptor {
    
    /**
     * RSA公钥加密
     */
    public static byte[] encryptWithPublicKey(byte data[], final String base64PublicKey) throws IOException, InvalidKeyException, 
    NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        //解码
        byte[] keyBytes = Base64Util.decodeBase64(base64PublicKey);
        // 添加BC提供者
        Security.addProvider(new BouncyCastleProvider());
        //keyspec
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        // 生成公钥
        KeyFactory keyFactory;
        // From Android P on, the platform's default RSA KeyFactory is used; earlier versions ask
        // by name for the Bouncy Castle provider registered above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            keyFactory = KeyFactory.getInstance("RSA");
        }else{
            keyFactory = KeyFactory.getInstance("RSA", "BC");
        }
        PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
        // 加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Each chunk goes through its own doFinal, so every output block has the key's modulus
        // length; e.g. with a 2048-bit key, 600 input bytes split into 245, 245 and 110 bytes and
        // become 3 × 256 = 768 output bytes.
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        byte[] buff;
        int i = 0;
        //分段加密，每段245字节
        while (inputLen - offset > 0) {
            System.out.println("--->" + (inputLen - offset) + "   256  " + offset);
            if (inputLen - offset > 245) {
                buff = cipher.doFinal(data, offset, 245);
            } else {
                buff = cipher.doFinal(data, offset, (inputLen - offset));
            }
            out.write(buff, 0, buff.length);
            i++;
            // This equals adding 245 on each pass; once offset reaches or passes inputLen the loop
            // ends, and empty input never enters it and yields an empty array.
            offset = i * 245;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

}
