/*
 * Wraps the Bouncy Castle Base64 codec to decode a string into bytes and to encode bytes back into
 * a string.
 */
package com.ixmeto.sdk.util.crypto;

import org.bouncycastle.util.encoders.Base64;

public class Base64Util {
    
    public static byte[] decodeBase64(String base64String) {
        return Base64.decode(base64String.getBytes());
    }
    
    public static String encodeBase64(byte[] data) {
        return new String(Base64.encode(data));
    }

}
