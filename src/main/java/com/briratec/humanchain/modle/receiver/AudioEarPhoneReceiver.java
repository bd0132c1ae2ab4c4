package com.briratec.humanchain.modle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briratec.humanchain.modle.service.PlayService;

/**
 * Headphones unplugged (ACTION_AUDIO_BECOMING_NOISY). PlayService registers this receiver only
 * while it plays, so the play/pause toggle it sends pauses playback.
 */
public class AudioEarPhoneReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every intent delivered here sends the toggle. The action is not checked, so the filter
        // used at registration decides what arrives.
        PlayService.startCommand(context, "TYPE_START_PAUSE");
    }
}
