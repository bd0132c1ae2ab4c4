package com.briratec.humanchain.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar that keeps cookies in a CookieStore, per host.
 */
public class CookieJarImpl implements CookieJar {

    /**
     * The store handles storage and per-host lookup, and the jar only adapts OkHttp's calls to it.
     */
    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    /**
     * Both methods are synchronized on the jar, so a save and a load never interleave.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // OkHttp hands over an unmodifiable list, and the store may add to the list it keeps.
        cookieStore.add(url, new ArrayList<>(cookies));
    }

    /**
     * The list the store returns goes straight to OkHttp for the request.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
