package com.briratec.humanchain;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Android's own rule for a numeric address (libcore InetAddressUtils): only an IPv4 or IPv6
 * literal is one. Robolectric's shadow resolves any name, so "localhost" would count as an IP and
 * the OSS SDK would take the IP branch meant for literal addresses.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        // Four dotted groups of one to three digits, or anything with a colon, are literals. Other
        // names, such as "localhost", return null without a lookup.
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}") && !address.contains(":")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
