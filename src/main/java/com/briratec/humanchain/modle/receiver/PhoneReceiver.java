/*
 * Pauses and resumes playback around phone calls by sending commands to PlayService. An
 * outgoing-call broadcast is forwarded directly as a command. Any other non-empty action registers
 * a call-state listener, which pauses on ringing or off-hook and resumes when the line goes idle.
 */
package com.briratec.humanchain.modle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.briratec.humanchain.modle.service.PlayService;

public class PhoneReceiver extends BroadcastReceiver {

    public static final String ACTION_STATUS_PHONE = "ACTION_STATUS_PHONE";
    /**
     * Holds the context from the latest broadcast, because the listener's callbacks have no
     * context of their own to start the service with.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        String action = intent.getAction();
        //判断如果是收到有效广播
        if (action != null && action.length() > 0) {
            //打电话拨打状态
            if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
                PlayService.startCommand(context, "android.intent.action.NEW_OUTGOING_CALL");//如果是去电
            } else {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The same listener instance is passed on every such broadcast, so the callbacks
                // always use the receiver's current mContext.
                telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }


    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            switch (state) {
                // Idle means the call ended, so playback is resumed. Off-hook and ringing share
                // the pause command, then fall through to the default break.
                case TelephonyManager.CALL_STATE_IDLE:// 电话挂断，空闲状态
                    PlayService.startCommand(mContext, "PLAY_PLAYER");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听
                case TelephonyManager.CALL_STATE_RINGING:// 来电铃声计时
                    PlayService.startCommand(mContext, "PAUSE_PLAYER");
                default:
                    break;
            }
        }
    };

}
