/*
 * Contract for storing OkHttp cookies by request URL, with lookup per URL or across all URLs, and
 * removal of one cookie or all of them.
 */
package com.briratec.humanchain.http;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    //保存url对应所有cookie
    void add(HttpUrl uri, List<Cookie> cookie);

    //获取url对应所有cookie
    List<Cookie> get(HttpUrl uri);

    //获取所有cookie
    List<Cookie> getCookies();

    //移除url对应的某个cookie
    boolean remove(HttpUrl uri, Cookie cookie);

    //移除所有cookie
    boolean removeAll();
}
