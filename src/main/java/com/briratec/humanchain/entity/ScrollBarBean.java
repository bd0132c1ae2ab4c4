/*
 * Pairs an image reference with a line of text for a scrolling item. It can be built empty or with
 * both values at once.
 */
package com.briratec.humanchain.entity;

public class ScrollBarBean {

    /**
     * imgUriPath is typed as Object, so any kind of image source fits, and callers must cast it
     * back themselves.
     */
    private Object imgUriPath;
    private String content;

    public ScrollBarBean() {
    }

    public ScrollBarBean(Object imgUriPath, String content) {
        this.imgUriPath = imgUriPath;
        this.content = content;
    }

    public Object getImgUriPath() {
        return imgUriPath;
    }

    public void setImgUriPath(Object imgUriPath) {
        this.imgUriPath = imgUriPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
