/*
 * Counts the activities that have started but not yet stopped, to tell when the app as a whole
 * comes to the foreground or goes to the background. When the count rises from zero, it stores the
 * current time under "appUseTime" and, for a logged-in user, sends a local "startTimer" broadcast.
 * When the count drops back to zero, it clears the foreground flag and sends "stopTimer" on the
 * same login condition. The other callbacks only log. These callbacks only arrive after the object
 * is registered with the Application.
 */
package com.briratec.humanchain.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.briratec.humanchain.config.UserConfig;

public class MyActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onStart and onStop; zero means no activity is visible.
     */
    private int activityAount = 0;
    private boolean isForeground;
    /**
     * Set only when the count leaves zero, so it marks the start of the current foreground period.
     */
    private long mTimestamp; //开始时间戳

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.v("=======>","onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if(activityAount==0) {
            //程序切回到前台  开始时间
            mTimestamp = System.currentTimeMillis();
            PreferencesUtils.putLong("appUseTime",mTimestamp);
            Logger.show("response","appUseTime---->"+mTimestamp);

            if(UserConfig.isLogin())
            AppUtils.sendLocalBroadcast(activity, new Intent(
                    "startTimer"));
        }
        // Incremented after the zero check, so only the first activity to start triggers the
        // timestamp and the startTimer broadcast; a second activity starting while one is visible
        // does not.
        activityAount++;
        Log.v("=======>","onActivityStarted;activityAount====>"+activityAount+"，开始时间："+mTimestamp);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isForeground = true;
        Log.v("=======>","onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.v("=======>","onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decremented before the check, pairing with the increment in onActivityStarted; a switch
        // between two activities stays above zero because the new one starts before the old one
        // stops.
        activityAount--;
        if(activityAount==0) {
            isForeground = false;
            // The login state is read again here, so a user who logged in or out while the app was
            // in front can get a stopTimer without a matching startTimer, or the reverse.
            if(UserConfig.isLogin())
            AppUtils.sendLocalBroadcast(activity, new Intent(
                    "stopTimer"));
            Log.v("=======>","Stopped,activityAount====>"+activityAount+"，时间差："+mTimestamp);
        }
        Log.v("=======>","Stopped,activityAount====>"+activityAount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.v("=======>","onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.v("=======>","onActivityDestroyed");
    }
}
