/*
 * Runs the app's shared setup when the process starts, then starts and binds four background
 * services through one shared connection. onCreate stores the instance, initialises the helper,
 * the utility library and the config, and registers the activity callbacks before it binds
 * anything. Each binding reports back through serviceConnection, which picks the service by its
 * binder type and hands it to BaseAppHelper. Binding is asynchronous, so the services are handed
 * over only after onCreate has returned.
 */
package com.briratec.humanchain.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.blankj.utilcode.util.Utils;
import com.briratec.humanchain.base.BaseAppHelper;
import com.briratec.humanchain.base.BaseConfig;
import com.briratec.humanchain.modle.service.DownloadMp3Service;
import com.briratec.humanchain.modle.service.FmDownloadService;
import com.briratec.humanchain.modle.service.PlayService;
import com.briratec.humanchain.modle.service.UploadLocalDataService;
import com.briratec.humanchain.utils.MyActivityLifecycle;

/**
 * The application: sets up the shared helpers and settings, and binds the four app services,
 * handing each one to BaseAppHelper once it is connected.
 */
public class App extends Application {
    /**
     * Set at the start of onCreate and never cleared. Before then, getInstance returns null and
     * getAppContext throws a NullPointerException.
     */
    private static App instance;

    /**
     * One connection serves all four bindings, so it tells them apart by the binder's class rather
     * than by the ComponentName.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Two binder classes share the simple name DownloadFmBinder, but they are nested in
            // different services, so the instanceof tests still tell them apart. A binder of any
            // other class is ignored.
            if (service instanceof PlayService.AudioPlayBinder) {
                BaseAppHelper.get().setPlayService(((PlayService.AudioPlayBinder) service).getService());
            } else if (service instanceof FmDownloadService.DownloadFmBinder) {
                BaseAppHelper.get().setDownloadService(((FmDownloadService.DownloadFmBinder) service).getService());
            } else if (service instanceof DownloadMp3Service.DownloadFmBinder) {
                BaseAppHelper.get().setDownloadMp3Service(((DownloadMp3Service.DownloadFmBinder) service).getService());
            } else if (service instanceof UploadLocalDataService.UploadLocalDataBinder) {
                BaseAppHelper.get().setUploadLocalDataService(((UploadLocalDataService.UploadLocalDataBinder) service).getService());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BaseAppHelper.get().init(this);
        Utils.init(this);
        BaseConfig.INSTANCE.initConfig();
        registerActivityLifecycleCallbacks(new MyActivityLifecycle());
        bindAppService(PlayService.class);
        bindAppService(FmDownloadService.class);
        bindAppService(DownloadMp3Service.class);
        bindAppService(UploadLocalDataService.class);
    }

    /**
     * Starting the service before binding keeps it running after the binding ends.
     * BIND_AUTO_CREATE creates the service if it is not yet running.
     */
    private void bindAppService(Class<?> serviceClass) {
        Intent intent = new Intent(this, serviceClass);
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
