package com.briratec.humanchain.utils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Checks stored response texts before they are parsed.
 */
public class ResponseUtil {

    /**
     * Throws an unchecked JsonParseException unless the text is a JSON object ("null", an array or
     * broken text fail).
     */
    public static void checkResponse(String json) {
        // Broken text already throws inside parseString. Valid JSON that is not an object is
        // rejected here.
        if (!JsonParser.parseString(json).isJsonObject()) {
            throw new JsonParseException("not a JSON object: " + json);
        }
    }
}
