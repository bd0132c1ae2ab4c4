/*
 * Retrofit interface for JSON POST calls whose relative path is given at call time. The response
 * body comes back as an rx Observable of String, and the request can be sent with or without a
 * string map as its body.
 */
package com.briratec.humanchain.http;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit URL-encodes the path value by default, so a slash inside it is sent escaped.
 */
public interface ServerAPI {

    /**
     * 提交参数请求（http请求）
     * @param path 请求路径
     * @param map 以请求体提交的参数
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("{path}")
    rx.Observable<String> HttpRequest(@Path(value = "path") String path,@Body     Map<String, String> map);

    /**
     * Same call shape with no request body.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("{path}")
    rx.Observable<String> HttpRequest(@Path(value = "path") String path);

}
