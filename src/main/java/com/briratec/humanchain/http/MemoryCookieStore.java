/*
 * Keeps cookies in memory in a HashMap keyed by URL host, so every path and port of one host
 * shares one list. Adding a cookie replaces stored ones with the same name. Lookups hand out the
 * live list and create an empty entry for an unknown host, and nothing outlives the instance.
 */
package com.briratec.humanchain.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {

    /**
     * Values are the same list objects returned by get and stored by add, so changes to a returned
     * list show up here.
     */
    private final HashMap<String,List<Cookie>> allCookies = new HashMap<>();

    @Override
    public void add(HttpUrl uri, List<Cookie> cookie) {
        List<Cookie> exitCookieList = allCookies.get(uri.host());
        if (exitCookieList != null) {
            // For a known host, each incoming name deletes every stored cookie with that name
            // before the new list is appended. For example, stored [a=1, b=2] plus incoming [a=3]
            // becomes [b=2, a=3].
            Iterator<Cookie> cookieIterator = cookie.iterator();
            while (cookieIterator.hasNext()) {
                String cookieName = cookieIterator.next().name();
                Iterator<Cookie> exitCookieListIterator = exitCookieList.iterator();
                while (cookieName != null && exitCookieListIterator.hasNext()) {
                    String deleteCookieName = exitCookieListIterator.next().name();
                    if (deleteCookieName != null && cookieName.equals(deleteCookieName)) {
                        exitCookieListIterator.remove();
                    }
                }
            }
            exitCookieList.addAll(cookie);
        } else {
            // A new host stores the caller's list itself, so later adds for that host modify that
            // list in place.
            allCookies.put(uri.host(), cookie);
        }
    }

    @Override
    public List<Cookie> get(HttpUrl uri) {
        List<Cookie> exitCookieList = allCookies.get(uri.host());
        if (exitCookieList == null){
            // Registering the empty list means a second get for the same host returns this same
            // instance.
            exitCookieList = new ArrayList<>();
            allCookies.put(uri.host(), exitCookieList);
        }
        return exitCookieList;
    }

    @Override
    public boolean removeAll() {
        allCookies.clear();
        return true;
    }

    @Override
    public List<Cookie> getCookies() {
        // Builds a fresh list; its order follows HashMap key iteration, not insertion order.
        List<Cookie> allCookieList = new ArrayList<>();
        for (String httpUrl : allCookies.keySet()) {
            allCookieList.addAll(allCookies.get(httpUrl));
        }
        return allCookieList;
    }

    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        List<Cookie> cookies = allCookies.get(uri.host());
        // A null cookie or an unknown host gives false; otherwise removal is by Cookie.equals
        // within that host's list.
        if(cookie != null && cookies != null) {
            return cookies.remove(cookie);
        }
        return false;
    }
}
