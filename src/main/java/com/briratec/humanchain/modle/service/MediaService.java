/*
 * A bound and started Android service meant to drive audio playback. On creation it registers one
 * receiver for audio-becoming-noisy, a custom lock action and screen on/off broadcasts. Clients
 * control it in one of two ways. They can bind and use PlayBinder to get the instance and call its
 * methods directly. Or they can send an action string with startCommand, which onStartCommand
 * routes to prev, next or playPause. The lock action also refreshes the cached lock flag from
 * BaseConfig.
 */
package com.briratec.humanchain.modle.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.blankj.utilcode.util.LogUtils;
import com.briratec.humanchain.base.BaseConfig;
import com.briratec.humanchain.modle.audio.listener.OnPlayerEventListener;
import com.briratec.humanchain.modle.receiver.AudioBroadcastReceiver;

public class MediaService extends Service {

    private AliyunVodPlayer aliyunVodPlayer;


    private OnPlayerEventListener mListener;
    /**
     * One receiver instance, created with the service and registered in
     * initAudioBroadcastReceiver.
     */
    private final AudioBroadcastReceiver mAudioReceiver = new AudioBroadcastReceiver();
    /**
     * Cached copy of BaseConfig's lock state. It starts false and changes only when a
     * "com.briratec.lock" action reaches onStartCommand.
     */
    private boolean mIsLocked=false;
    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered before the player is set up, so these broadcasts are listened
        // for from the start of the service's life.
        initAudioBroadcastReceiver();
        initVodPlayer();

    }

    private void initAudioBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // This custom action string must match the case in onStartCommand that re-reads the lock
        // state.
        filter.addAction("com.briratec.lock");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(mAudioReceiver, filter);
    }

    private void initVodPlayer() {

    }


   /**
    * Hands bound clients the enclosing service itself, so they call its methods directly instead
    * of sending intents.
    */
   public class PlayBinder extends Binder{
       public MediaService getService(){
           return MediaService.this;
       }
   }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind request gets a fresh binder, and every binder returns the same service
        // instance.
        return new PlayBinder();
    }


    /**
     * Wraps an action in an explicit intent for this service; for example, startCommand(ctx,
     * "TYPE_NEXT") ends in next() via onStartCommand.
     */
    public static void startCommand(Context context, String action) {
        Intent intent = new Intent(context, MediaService.class);
        intent.setAction(action);
        context.startService(intent);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The action is used as a switch key below, and switching on a null String throws
        // NullPointerException, so a null intent or action is dropped first.
        if (intent == null || intent.getAction() == null){
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        switch (action) {
            case "TYPE_PRE":
                prev();
                break;
            case "TYPE_NEXT":
                next();
                break;
            case "TYPE_START_PAUSE":
                playPause();
                break;
            case "com.briratec.lock":
                mIsLocked = BaseConfig.INSTANCE.isLocked();
                LogUtils.e("PlayService---LOCK_SCREEN" + mIsLocked);
                break;
            case Intent.ACTION_SCREEN_OFF:

                break;
            case Intent.ACTION_SCREEN_ON:

                break;
            default:
                break;
        }
        // Every path returns START_NOT_STICKY, so the system does not recreate the service on its
        // own after killing it.
        return START_NOT_STICKY;
    }


    public void playPause(){

    }
    public void prev(){

    }
    public void next(){

    }
    /**
     * Stops the started service; onBind gives no sign that bound clients are told.
     */
    public void quit(){
        stopSelf();
    }


    public boolean isPlaying() {
        return false;
    }


    public boolean isPausing() {
        return false;
    }


    public boolean isPreparing() {
        return false;
    }


    public boolean isDefault() {
        return false;
    }

    public long getCurrentPosition() {
        return 0;
    }


    public void seekTo(int msec) {

    }



    public boolean isHavePre(){
        return false;
    }

    public boolean isHaveNext(){
        return false;
    }

    public long getAllTime(){
        return 0;
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
    }



}
