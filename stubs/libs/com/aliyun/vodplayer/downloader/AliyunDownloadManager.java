// Stand-in for AliyunDownloadManager of the Aliyun VOD player SDK, written from the app's call sites.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunVidSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Aliyun's AliyunDownloadManager: the VOD download service is not part of this
 * build, so a video can be neither prepared nor downloaded. Preparing or starting a video is
 * answered, on the main thread, with {@link AliyunDownloadInfoListener#onError} and the video in
 * the {@link AliyunDownloadMediaInfo.Status#Error} state. Nothing is reported as downloaded.
 */
public class AliyunDownloadManager {

    /** The error code for "the VOD download service cannot be reached". */
    private static final int ERROR_NO_SERVICE = -1;
    private static final String MSG_NO_SERVICE = "the VOD download service is not part of this build";

    private static AliyunDownloadManager sInstance;

    private final List<AliyunDownloadInfoListener> mListeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> mMedias = new ArrayList<>();
    private AliyunRefreshVidSourceCallback mRefreshCallback;

    private AliyunDownloadManager() {
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AliyunDownloadManager();
        }
        return sInstance;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        mListeners.remove(listener);
    }

    /** Where fresh credentials come from when a download's credentials expire. */
    public void setRefreshVidSourceCallback(AliyunRefreshVidSourceCallback callback) {
        mRefreshCallback = callback;
    }

    /** Asks the VOD service for the video's downloadable forms; the service cannot be reached. */
    public void prepareDownloadMedia(AliyunVidSource source) {
        reportError(new AliyunDownloadMediaInfo(source.getVid()));
    }

    /** Puts the video in the download list. */
    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (!mMedias.contains(info)) {
            mMedias.add(info);
        }
    }

    /** Downloads the video; the service cannot be reached. */
    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        reportError(info);
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        mMedias.remove(info);
    }

    /** Stops the videos that are downloading or waiting to. */
    public void stopDownloadMedias(List<AliyunDownloadMediaInfo> infos) {
        for (final AliyunDownloadMediaInfo info : infos) {
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Start
                    || info.getStatus() == AliyunDownloadMediaInfo.Status.Wait) {
                info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (AliyunDownloadInfoListener listener : new ArrayList<>(mListeners)) {
                            listener.onStop(info);
                        }
                    }
                });
            }
        }
    }

    private void reportError(final AliyunDownloadMediaInfo info) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Error);
        post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : new ArrayList<>(mListeners)) {
                    listener.onError(info, ERROR_NO_SERVICE, MSG_NO_SERVICE, null);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
