/*
 * Gson adapter for Strings: reading uses nextString, which also accepts a JSON number and returns
 * its text, while other token types make the read throw.
 */
package com.ixmeto.sdk.util.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String类型的json转化
 */
//null读取为空字符串
public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "";
        }
        return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {

        // Writing keeps null as JSON null, so writing a null and reading it back yields "" rather
        // than null.
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
