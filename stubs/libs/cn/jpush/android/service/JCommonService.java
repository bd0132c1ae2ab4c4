// Stand-in for JCommonService of JPush (push SDK), written from the app's call sites.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for JPush's JCommonService, the service an app subclasses to host the push SDK's
 * common work. The push service is not part of this build: the service offers no binding and,
 * when started, stops at once.
 */
public class JCommonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
