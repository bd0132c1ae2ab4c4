package com.briratec.humanchain.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of request values, part of the request signature (see SinginUtils).
 */
public class Base64Object {

    /**
     * Standard Base64 of the UTF-8 bytes, without line breaks: "abc" gives "YWJj".
     */
    public static String stringToBase64(String str) {
        // DEFAULT would add a line break every 76 characters and change the signed text.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
