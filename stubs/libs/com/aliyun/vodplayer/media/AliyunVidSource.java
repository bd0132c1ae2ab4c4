// Stand-in for AliyunVidSource of the Aliyun VOD player SDK, written from the app's call sites.
package com.aliyun.vodplayer.media;

/**
 * Stand-in for Aliyun's AliyunVidSource: a video on the VOD service, named by its vid, with the
 * STS credentials that unlock it.
 */
public class AliyunVidSource {

    private String vid;
    private String authInfo;
    private String stsToken;
    private String acKey;
    private String acId;
    private String domainRegion;
    private String title;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getStsToken() {
        return stsToken;
    }

    public void setStsToken(String stsToken) {
        this.stsToken = stsToken;
    }

    /** The access key secret. */
    public String getAcKey() {
        return acKey;
    }

    public void setAcKey(String acKey) {
        this.acKey = acKey;
    }

    /** The access key id. */
    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public String getDomainRegion() {
        return domainRegion;
    }

    public void setDomainRegion(String domainRegion) {
        this.domainRegion = domainRegion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
