/*
 * Brings the audio player screen to the front when this broadcast arrives. The player opens on the
 * course stored under the "mainFm" preference and on the episode the play service currently holds,
 * with mode value 2 passed through. The receiver then sends a broadcast aimed at an explicit
 * component named by fixed package and class strings.
 */
package com.briratec.humanchain.modle.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.briratec.humanchain.base.BaseAppHelper;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.audio.AudioPlayAct;
import com.briratec.humanchain.utils.PreferencesUtils;

public class LaunchNowPlayingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The course and the episode that the service is playing, as the player reads them.
        Intent activityIntent = AudioPlayAct.newIntent(context.getApplicationContext(),
                (MaterialBean) PreferencesUtils.getObject(context, "mainFm"), BaseAppHelper.get().getPlayService().getPlayMusic(), 2);
        // REORDER_TO_FRONT brings an existing player activity forward instead of stacking another
        // one. NEW_TASK is required because the start goes through the application context, which
        // is not an activity.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(activityIntent);

        final Intent restartApp = new Intent();
        restartApp.setComponent(new ComponentName("com.briratec.humanchain", "com.briratec.humanchain.modle.audio.AudioPlayAct.class"));
        context.sendBroadcast(restartApp);

    }
}
