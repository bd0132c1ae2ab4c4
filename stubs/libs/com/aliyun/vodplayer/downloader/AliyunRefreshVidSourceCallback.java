// Stand-in for AliyunRefreshVidSourceCallback of the Aliyun VOD player SDK, written from the app's call sites.
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunVidSource;

/**
 * Stand-in for Aliyun's AliyunRefreshVidSourceCallback: asked for fresh credentials when a
 * download's STS credentials expire.
 */
public interface AliyunRefreshVidSourceCallback {

    AliyunVidSource refreshVidSource(String vid, String region, String keyId, String keySecret,
                                     boolean stsExpire);
}
