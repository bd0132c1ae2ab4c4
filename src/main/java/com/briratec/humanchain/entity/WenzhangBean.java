/*
 * Wraps one list of SearchBean.Blog entries in its data field, with plain get and set.
 */
package com.briratec.humanchain.entity;

import java.util.List;

public class WenzhangBean {
    private List<SearchBean.Blog> data;

    public List<SearchBean.Blog> getData() {
        return data;
    }

    public void setData(List<SearchBean.Blog> data) {
        this.data = data;
    }
}
