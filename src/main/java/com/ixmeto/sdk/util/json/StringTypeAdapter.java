package com.ixmeto.sdk.util.json;

import c.c.d.a0.a_2;
import c.c.d.a0.b_2;
import c.c.d.a0.c_2;
import c.c.d.v;

/**
 * String类型的json转化
 */
//null读取为空字符串
public class StringTypeAdapter extends v<String> {

    @Override
    public String b(a_2 reader) {
        if (reader.h0() == b_2.NULL) {
            reader.d0();
            return "";
        }
        return reader.f0();
    }

    @Override
    public void d(c_2 writer, String value) {

        if (null == value) {
            writer.X();
            return;
        }
        writer.k0(value);
    }
}
