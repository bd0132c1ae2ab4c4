// Stand-in for AliyunDownloadManager of the Aliyun VOD player SDK, written from the app's call sites.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunVidSource;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Aliyun's AliyunDownloadManager. Preparing a video asks the VOD service for its play
 * info (GetPlayInfo with the vid and the source's STS token) and reports the downloadable
 * form with {@link AliyunDownloadInfoListener#onPrepared}; starting it reports start, the progress
 * and completion with the saved path, or an error. The files go to the app's files folder, under
 * aliyun_download. The VOD service is at {@code https://vod.<region>.aliyuncs.com}, or at the
 * address the system property {@code aliyun.vod.endpoint} names. Listeners are told on the main
 * thread.
 */
public class AliyunDownloadManager {

    /** The error code for "the VOD service could not be reached or refused the video". */
    private static final int ERROR_NO_SERVICE = -1;

    private static AliyunDownloadManager sInstance;

    /** The app, whose files folder takes the downloads: the context last handed to getInstance. */
    private Context mContext;
    private final List<AliyunDownloadInfoListener> mListeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> mMedias = new ArrayList<>();
    private AliyunRefreshVidSourceCallback mRefreshCallback;

    private AliyunDownloadManager() {
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AliyunDownloadManager();
        }
        if (context != null) {
            sInstance.mContext = context.getApplicationContext();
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
        // In this stub the callback is only kept and never asked, so expired credentials are not
        // renewed; the SDK asks it when a download's credentials expire.
        mRefreshCallback = callback;
    }

    /** Asks the VOD service for the video's play info and reports its downloadable form. */
    public void prepareDownloadMedia(final AliyunVidSource source) {
        final AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo(source.getVid());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String endpoint = System.getProperty("aliyun.vod.endpoint",
                            "https://vod." + source.getDomainRegion() + ".aliyuncs.com");
                    String query = Uri.parse(endpoint).buildUpon().appendQueryParameter("Action", "GetPlayInfo")
                            .appendQueryParameter("VideoId", source.getVid())
                            .appendQueryParameter("SecurityToken", source.getStsToken()).build().toString();
                    JSONObject play = new JSONObject(new String(read(query))).getJSONObject("PlayInfoList")
                            .getJSONArray("PlayInfo").getJSONObject(0);
                    info.url = play.getString("PlayURL");
                    info.format = play.getString("Format");
                    info.size = play.getLong("Size");
                    info.duration = (long) (play.getDouble("Duration") * 1000);
                } catch (Exception e) {
                    reportError(info, e.toString());
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (AliyunDownloadInfoListener listener : new ArrayList<>(mListeners)) {
                            listener.onPrepared(Collections.singletonList(info));
                        }
                    }
                });
            }
        }).start();
    }

    /** Puts the video in the download list. */
    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (!mMedias.contains(info)) {
            mMedias.add(info);
        }
    }

    /** Downloads the prepared video into aliyun_download, reporting start, progress and completion. */
    public void startDownloadMedia(final AliyunDownloadMediaInfo info) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Start);
        post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : new ArrayList<>(mListeners)) {
                    listener.onStart(info);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(new File(mContext.getFilesDir(), "aliyun_download"), info.getVid() + "." + info.format);
                try {
                    byte[] bytes = read(info.url);
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        for (int at = 0; at < bytes.length; at += Math.max(1, bytes.length / 4)) {
                            int n = Math.min(Math.max(1, bytes.length / 4), bytes.length - at);
                            out.write(bytes, at, n);
                            final int percent = (int) ((at + n) * 100L / bytes.length);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    info.progress = percent;
                                    for (AliyunDownloadInfoListener listener : new ArrayList<>(mListeners)) {
                                        listener.onProgress(info, percent);
                                    }
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    reportError(info, e.toString());
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        info.savePath = file.getAbsolutePath();
                        info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                        for (AliyunDownloadInfoListener listener : new ArrayList<>(mListeners)) {
                            listener.onCompletion(info);
                        }
                    }
                });
            }
        }).start();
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

    /** The body of a GET of the address; an answer other than 200 is an IOException. */
    private static byte[] read(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private void reportError(final AliyunDownloadMediaInfo info, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                info.setStatus(AliyunDownloadMediaInfo.Status.Error);
                for (AliyunDownloadInfoListener listener : new ArrayList<>(mListeners)) {
                    listener.onError(info, ERROR_NO_SERVICE, msg, null);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
