package com.briratec.humanchain.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * Empties the app's two cache directories in the background; {@link #execute} starts it.
 */
public class ClearUtil extends AsyncTask<Void, Void, Void> {

    private final File mExternalCacheDir;
    private final File mCacheDir;
    private OnClearListener mListener;

    /**
     * Either directory may be null.
     */
    public ClearUtil(Context context, File externalCacheDir, File cacheDir) {
        // context is not kept. An AsyncTask runs only once, and a second execute throws
        // IllegalStateException, so make a new ClearUtil for each clearing.
        mExternalCacheDir = externalCacheDir;
        mCacheDir = cacheDir;
    }

    public void setClearListener(OnClearListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        // Set the listener before execute, or onPreClear is missed.
        if (mListener != null) {
            mListener.onPreClear();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Only the contents are deleted; the directories themselves stay.
        FileUtils.deleteAllInDir(mExternalCacheDir);
        FileUtils.deleteAllInDir(mCacheDir);
        // Failed deletions are not reported; onPostClear runs either way.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (mListener != null) {
            mListener.onPostClear();
        }
    }

    /**
     * Told on the main thread before and after the clearing.
     */
    public interface OnClearListener {
        void onPreClear();

        void onPostClear();
    }
}
