/*
 * Holds what a share action needs: a title, a subtitle, an image address, a link and a share type,
 * all as Strings with no checks.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;

public class ShareBean implements Serializable {
    /**
     * Because the fields are capitalized, the setters can assign them without this, since each
     * parameter name differs in case. Only shareType uses the usual lower-case style.
     */
    private String Title;
    private String ImagesAddress;
    private String SubTitle;
    private String LinkUrl;
    private String shareType;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImagesAddress() {
        return ImagesAddress;
    }

    public void setImagesAddress(String imagesAddress) {
        ImagesAddress = imagesAddress;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
