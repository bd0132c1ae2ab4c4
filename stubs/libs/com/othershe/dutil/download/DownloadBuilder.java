// Part of the stand-in for DUtil (download helper), written from the app's call sites.
package com.othershe.dutil.download;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for DUtil's download builder: where to save ({@link #path}, {@link #name}) what
 * ({@link #url}).
 */
public class DownloadBuilder {

    private final Context mContext;
    private String mPath;
    private String mName;
    private String mUrl;
    private int mChildTaskCount;

    public DownloadBuilder(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The folder to save in. */
    public DownloadBuilder path(String path) {
        mPath = path;
        return this;
    }

    /** The file name to save as. */
    public DownloadBuilder name(String name) {
        mName = name;
        return this;
    }

    public DownloadBuilder url(String url) {
        mUrl = url;
        return this;
    }

    /**
     * How many parts the file would be fetched in at once; this stand-in fetches it in one
     * piece.
     */
    public DownloadBuilder childTaskCount(int childTaskCount) {
        mChildTaskCount = childTaskCount;
        return this;
    }

    public DownloadTask build() {
        return new DownloadTask(mContext, mUrl, new File(mPath, mName));
    }
}
