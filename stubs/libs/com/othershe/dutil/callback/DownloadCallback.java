// Stand-in for DownloadCallback of DUtil (download helper), written from the app's call sites.
package com.othershe.dutil.callback;

import java.io.File;

/**
 * Stand-in for DUtil's DownloadCallback: how a download reports, on the main thread.
 */
public interface DownloadCallback {

    /** The download waits for its turn. */
    void onWait();

    /**
     * The server answered.
     *
     * @param fileSize     the whole file's size in bytes, -1 when the server does not say
     * @param downloadSize bytes already on disk
     * @param percent      0 to 100
     */
    void onStart(long fileSize, long downloadSize, float percent);

    /** @param progress percent, 0 to 100 */
    void onProgress(long curSize, long totalSize, float progress);

    void onPause();

    void onFinish(File file);

    void onError(String error);

    void onCancel();
}
