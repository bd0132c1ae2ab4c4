package com.briratec.humanchain.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for request signatures (see SinginUtils), as lower-case hex.
 */
public class MD5Util {

    /**
     * MD5 of the UTF-8 bytes: "abc" gives "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String encrypt(String str) {
        // Lower-case hex of 32 characters, as the example above shows.
        return digest("MD5", str);
    }

    /**
     * SHA-256 of the UTF-8 bytes.
     */
    public static String encrypt256(String str) {
        return digest("SHA-256", str);
    }

    private static String digest(String algorithm, String str) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(str.getBytes(StandardCharsets.UTF_8));
            // Two hex digits per byte: MD5's 16 bytes give 32 characters, SHA-256's 32 bytes give
            // 64.
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // b & 0xff gives 0..255, and %02x keeps the leading zero, so 10 prints as "0a" and
                // every byte is two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and SHA-256 are part of every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
