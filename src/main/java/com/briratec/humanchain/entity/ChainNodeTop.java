/*
 * Wraps a list of ChainNodeBean under content, with a data field of its own type so an outer
 * instance can hold an inner one. Both are null until set.
 */
package com.briratec.humanchain.entity;

import java.util.List;

public class ChainNodeTop {

    private List<ChainNodeBean> content;
    private ChainNodeTop data;

    public ChainNodeTop getData() {
        return data;
    }

    public void setData(ChainNodeTop data) {
        this.data = data;
    }

    public List<ChainNodeBean> getContent() {
        return content;
    }

    public void setContent(List<ChainNodeBean> content) {
        this.content = content;
    }


}
