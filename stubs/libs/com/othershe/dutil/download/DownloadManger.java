// Stand-in for DownloadManger of DUtil (download helper), written from the app's call sites.
package com.othershe.dutil.download;

import android.content.Context;

import com.othershe.dutil.data.DownloadData;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DUtil's DownloadManger (sic): the downloads started in this process, by url.
 * Records are kept in memory only, not in a database.
 */
public class DownloadManger {

    private static DownloadManger sInstance;

    private final Map<String, DownloadTask> mTasks = new HashMap<>();

    private DownloadManger() {
    }

    public static synchronized DownloadManger getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManger();
        }
        return sInstance;
    }

    synchronized void add(DownloadTask task) {
        mTasks.put(task.url, task);
    }

    /**
     * Stops the download of {@code url}, deletes its file unless it finished, and forgets it.
     * A url with no download does nothing.
     */
    public void cancel(String url) {
        DownloadTask task;
        synchronized (this) {
            task = mTasks.remove(url);
        }
        if (task != null) {
            task.cancel();
        }
    }

    /** Continues the download of {@code url} if it stopped before finishing. */
    public void resume(String url) {
        DownloadTask task;
        synchronized (this) {
            task = mTasks.get(url);
        }
        if (task != null && !task.running && !task.finished) {
            task.resume();
        }
    }

    /** The live record of the download of {@code url}, or null if there is none. */
    public synchronized DownloadData getCurrentData(String url) {
        DownloadTask task = mTasks.get(url);
        return task == null ? null : task.data;
    }

    /** A copy of the saved record of the download of {@code url}, or null if there is none. */
    public synchronized DownloadData getDbData(String url) {
        DownloadTask task = mTasks.get(url);
        if (task == null) {
            return null;
        }
        DownloadData copy = new DownloadData();
        copy.setPercentage(task.data.getPercentage());
        return copy;
    }
}
