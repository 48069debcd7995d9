package com.ixmeto.sdk.util.crypto;

public class Base64Util {
    
    public static byte[] encodeBase64(String base64String) {
        return l.b.f.g.a_2.a(base64String.getBytes());
    }
    
    public static String decodeBase64(byte[] data) {
        return new String(l.b.f.g.a_2.b(data));
    }

}
