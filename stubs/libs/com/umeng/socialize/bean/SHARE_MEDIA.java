// Stand-in for SHARE_MEDIA of Umeng share (sign-in and share SDK), written from the app's call sites.
package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SHARE_MEDIA: the platforms the app signs in with and shares to.
 */
public enum SHARE_MEDIA {
    /**
     * Five platforms only, unlike Umeng share, which lists many more.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
