package com.briratec.humanchain.entity.http;

/**
 * Envelope of a server reply: code 0 means success. Besides data, some calls return one extra
 * top-level field (url, user, cookie, path or credit).
 */
public class JsonResult<T> {

    /**
     * Primitive, so a reply without code reads as 0, which is the success value.
     */
    private int code;
    private String msg;
    /**
     * T is erased at runtime, so the parser must be given the full type for data to take it.
     */
    private T data;
    /**
     * Short link from the short-url call.
     */
    private String url;
    /**
     * From the send-code calls: 0 means the phone has no account yet.
     */
    private int user;
    private String cookie;
    /**
     * Server path of an uploaded file.
     */
    private String path;
    /**
     * Credit of one day, kept as text like the credits of LoginBean.
     */
    private String credit;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public int getUser() {
        return user;
    }

    public String getCookie() {
        return cookie;
    }

    public String getPath() {
        return path;
    }

    public String getCredit() {
        return credit;
    }
}
