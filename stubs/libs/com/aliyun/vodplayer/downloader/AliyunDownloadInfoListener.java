// Stand-in for AliyunDownloadInfoListener of the Aliyun VOD player SDK, written from the app's call sites.
package com.aliyun.vodplayer.downloader;

import java.util.List;

/**
 * Stand-in for Aliyun's AliyunDownloadInfoListener: how the download manager reports.
 */
public interface AliyunDownloadInfoListener {

    /** The downloadable forms of a prepared video. */
    void onPrepared(List<AliyunDownloadMediaInfo> infos);

    void onStart(AliyunDownloadMediaInfo info);

    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId);

    void onWait(AliyunDownloadMediaInfo info);

    void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index);
}
