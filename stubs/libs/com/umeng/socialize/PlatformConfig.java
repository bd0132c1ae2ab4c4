// Stand-in for PlatformConfig of Umeng share (sign-in and share SDK), written from the app's call sites.
package com.umeng.socialize;

/**
 * Stand-in for Umeng share's PlatformConfig: the app keys of each platform. The sign-in and share
 * service is not rebuilt, so the keys are not sent anywhere.
 */
public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
