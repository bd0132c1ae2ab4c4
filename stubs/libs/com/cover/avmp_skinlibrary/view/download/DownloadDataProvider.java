// Stand-in for DownloadDataProvider of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.view.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Aliyun player skin's DownloadDataProvider, which keeps the list of downloaded
 * and downloading videos. The VOD download service is not part of this build, so the list stays
 * empty.
 */
public class DownloadDataProvider {

    private final List<AliyunDownloadMediaInfo> mInfos = new ArrayList<>();

    public List<AliyunDownloadMediaInfo> getAllDownloadMediaInfo() {
        return mInfos;
    }
}
