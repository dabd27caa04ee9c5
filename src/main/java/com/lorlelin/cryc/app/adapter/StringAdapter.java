/*
 * Gson adapter for String values. A JSON null is read as "" and a null Java value is written as
 * "", so strings that pass through it are never null.
 */
package com.lorlelin.cryc.app.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String 适配器：服务器返回 null 时读成 ""，写出时 null 写成 ""
 */
public class StringAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed here; otherwise the reader stays on it and the next
            // read in the enclosing object fails.
            in.nextNull();
            return "";
        }
        // JsonReader.nextString also accepts a JSON number and returns its text, so a numeric
        // field bound to a String still parses.
        return in.nextString();
    }
}
