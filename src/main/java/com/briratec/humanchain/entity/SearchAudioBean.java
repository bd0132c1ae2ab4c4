/*
 * Wraps a list of HomeBean.FeaturedFree entries under data, which stays null until set.
 */
package com.briratec.humanchain.entity;

import java.util.List;

public class SearchAudioBean {
    private List<HomeBean.FeaturedFree> data;

    public List<HomeBean.FeaturedFree> getData() {
        return data;
    }

    public void setData(List<HomeBean.FeaturedFree> data) {
        this.data = data;
    }
}
