package com.briratec.humanchain.entitys;

import java.util.List;

/**
 * A hot search word; the response puts them under data.
 */
public class HotKeyWordBean {
    private int code;
    /**
     * One class serves both as the wrapper (code, data) and as each word (name).
     */
    private List<HotKeyWordBean> data;
    private String name;

    public int getCode() {
        return code;
    }

    public List<HotKeyWordBean> getData() {
        return data;
    }

    public String getName() {
        return name;
    }
}
