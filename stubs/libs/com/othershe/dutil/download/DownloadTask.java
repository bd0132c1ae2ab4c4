// Part of the stand-in for DUtil (download helper), written from the app's call sites.
package com.othershe.dutil.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.data.DownloadData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download, made by {@link DownloadBuilder#build()}: fetches the url with OkHttp on a
 * background thread into the file, and reports to the {@link DownloadCallback} on the main
 * thread. A resumed download asks the server for the bytes after those already on disk.
 */
public class DownloadTask {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "DUtil-download");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    final String url;
    final File file;
    final DownloadData data = new DownloadData();
    private DownloadCallback mCallback;
    private volatile Call mCall;
    private volatile boolean mCancelled;
    volatile boolean running;
    volatile boolean finished;

    DownloadTask(Context context, String url, File file) {
        mContext = context;
        this.url = url;
        this.file = file;
    }

    /** Starts downloading from the beginning, replacing any file already there. */
    public void start(DownloadCallback callback) {
        mCallback = callback;
        DownloadManger.getInstance(mContext).add(this);
        run(false);
    }

    /** Continues after the bytes already on disk. */
    void resume() {
        run(true);
    }

    void cancel() {
        mCancelled = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
        if (running) {
            running = false;
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onCancel();
                }
            });
        }
        if (!finished) {
            file.delete();
        }
    }

    private void run(final boolean resume) {
        running = true;
        mCancelled = false;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                download(resume);
            }
        });
    }

    private void download(boolean resume) {
        long done = resume && file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (done > 0) {
            request.header("Range", "bytes=" + done + "-");
        }
        Call call = CLIENT.newCall(request.build());
        mCall = call;
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                fail("HTTP " + response.code() + " " + response.message());
                return;
            }
            ResponseBody body = response.body();
            boolean append = done > 0 && response.code() == 206;
            if (!append) {
                done = 0;
            }
            long length = body.contentLength();
            final long total = length < 0 ? -1 : done + length;
            final long startSize = done;
            final float startPercent = percent(done, total);
            data.setPercentage(startPercent);
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onStart(total, startSize, startPercent);
                }
            });
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            int reported = (int) startPercent;
            try (InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (mCancelled) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    final float percent = percent(done, total);
                    data.setPercentage(percent);
                    if ((int) percent != reported) {
                        reported = (int) percent;
                        final long current = done;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onProgress(current, total, percent);
                            }
                        });
                    }
                }
            }
            final long size = done;
            data.setPercentage(100);
            finished = true;
            running = false;
            final boolean reportFull = reported != 100;
            post(new Runnable() {
                @Override
                public void run() {
                    if (reportFull) {
                        mCallback.onProgress(size, size, 100);
                    }
                    mCallback.onFinish(file);
                }
            });
        } catch (IOException e) {
            if (!mCancelled) {
                fail(e.getMessage());
            }
        }
    }

    private static float percent(long done, long total) {
        return total > 0 ? done * 100f / total : 0;
    }

    private void fail(final String error) {
        running = false;
        post(new Runnable() {
            @Override
            public void run() {
                mCallback.onError(error);
            }
        });
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
