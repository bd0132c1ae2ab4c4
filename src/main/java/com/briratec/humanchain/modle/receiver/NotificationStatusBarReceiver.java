package com.briratec.humanchain.modle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.briratec.humanchain.modle.service.PlayService;

/**
 * Clicks on the player notification's buttons (NotificationUtil). The "extra" string names the
 * button with the same action PlayService handles: "TYPE_NEXT", "TYPE_START_PAUSE" or
 * "CANCLE_NOTIFICTION", so it is passed on to the service as is.
 */
public class NotificationStatusBarReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. Putting the constant first makes a null action return false
        // instead of throwing.
        if (!"RRL_ACTION_STATUS_BAR".equals(intent.getAction())) {
            return;
        }
        String extra = intent.getStringExtra("extra");
        // A missing or empty extra sends nothing to the service.
        if (!TextUtils.isEmpty(extra)) {
            PlayService.startCommand(context, extra);
        }
    }
}
