/*
 * Holds one process-wide instance that stores the application context and references to four app
 * services. The instance is built lazily on the first get(). Other code registers the services
 * through the setters, and fragments read them back through the getters. Each getter returns null
 * until its matching setter, or init for the context, has run.
 */
package com.briratec.humanchain.base;

import android.app.Application;
import android.content.Context;

import com.briratec.humanchain.modle.service.DownloadMp3Service;
import com.briratec.humanchain.modle.service.FmDownloadService;
import com.briratec.humanchain.modle.service.PlayService;
import com.briratec.humanchain.modle.service.UploadLocalDataService;

public class BaseAppHelper {
    private Context mContext;
    private FmDownloadService mDownloadService;
    private DownloadMp3Service mMp3Service;
    private PlayService mPlayService;
    private UploadLocalDataService mUploadLocalService;

    private BaseAppHelper() {
    }

    /**
     * The JVM initialises this nested class only on first access, so INSTANCE is created once, on
     * the first get() call, and class initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final BaseAppHelper INSTANCE = new BaseAppHelper();
    }

    public static BaseAppHelper get() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Application context) {
        // The context is taken from getApplicationContext, so it lives as long as the process;
        // getContext returns null before this runs.
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns whatever was last registered, or null if setPlayService has not been called yet, so
     * callers must cope with null.
     */
    public PlayService getPlayService() {
        return mPlayService;
    }

    public void setPlayService(PlayService mPlayService) {
        this.mPlayService = mPlayService;
    }

    public FmDownloadService getDownloadService() {
        return mDownloadService;
    }

    public void setDownloadService(FmDownloadService mDownloadService) {
        this.mDownloadService = mDownloadService;
    }

    public DownloadMp3Service getDownloadMp3Service() {
        return mMp3Service;
    }

    public void setDownloadMp3Service(DownloadMp3Service mMp3Service) {
        this.mMp3Service = mMp3Service;
    }

    public UploadLocalDataService getUploadLocalDataService() {
        return mUploadLocalService;
    }

    public void setUploadLocalDataService(UploadLocalDataService mUploadLocalService) {
        this.mUploadLocalService = mUploadLocalService;
    }

}
