/*
 * Reads and writes differ on null: a JSON null is read as "", but a null String is still written
 * as JSON null.
 */
package com.briratec.humanchain.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for String fields that reads a JSON null as "" (see NullStringToEmptyAdapterFactory).
 */
public class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // Consumes the null token so the reader moves past it to the next value.
            reader.nextNull();
            return "";
        }
        // A JSON number such as 12 comes back as the text "12".
        return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
