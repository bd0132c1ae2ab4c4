package com.briratec.humanchain.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor that hands each response, its request url and its body text to
 * intercept(Response, String, String). The body stays readable for later consumers.
 */
public abstract class ResponseBodyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String url = response.request().url().toString();
        // peekBody reads without consuming, so the returned Response can still be read.
        // Long.MAX_VALUE buffers the whole body.
        String body = response.peekBody(Long.MAX_VALUE).string();
        return intercept(response, url, body);
    }

    /**
     * Subclasses return the response to pass on, which may be the given one unchanged.
     */
    public abstract Response intercept(Response response, String url, String body);
}
