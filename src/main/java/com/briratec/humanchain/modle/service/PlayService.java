/*
 * Runs audio playback in the background for a list of MaterialBean items through one Aliyun VOD
 * player, and keeps the player, the notification and the static AudioPlayAct screen in step.
 * Callers bind through AudioPlayBinder and drive playback with startPlay, next, prev, changeMusic
 * and seekBar. changeMusic picks an item and then either plays a cached local file or calls
 * getPlayDetails for a vid or source, and both paths end in prepareAsync. Player callbacks then
 * start playback, clear the seek flag and restart a one-second progress loop that sends local
 * broadcasts. The list, the current index, mPlayState and inSeek are shared by all of these paths,
 * and savePlayRecord writes a snapshot of them to preferences after most changes.
 */
package com.briratec.humanchain.modle.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.BaseAppHelper;
import com.briratec.humanchain.base.BaseConfig;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.PlayBean;
import com.briratec.humanchain.entity.PlayRecordBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.eventbus.AudioList;
import com.briratec.humanchain.eventbus.CurrentPlayPosition;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.modle.audio.AudioPlayAct;
import com.briratec.humanchain.modle.audio.callback.EventCallback;
import com.briratec.humanchain.modle.audio.listener.PlayerEventListener;
import com.briratec.humanchain.modle.receiver.AudioEarPhoneReceiver;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.AudioDaoUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.NetWatchdog;
import com.briratec.humanchain.utils.NotificationUtil;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.QuitTimer;
import com.briratec.humanchain.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayService extends Service {

    /**
     * Only one source is used per prepare: prepareAsync picks mVidSource when it is non-null and
     * otherwise mLocalSource. getPlayDetails clears the source that the response does not use.
     */
    private AliyunVidSource mVidSource = null;
    private AliyunLocalSource mLocalSource = null;
    public AliyunVodPlayer aliyunVodPlayer;
    private NetWatchdog netWatchdog;
    /**
     * Set while a user seek is in progress. showVideoProgressInfo skips its UI broadcasts while it
     * is set, and it is cleared again by first frame, completion, seek-complete and stop
     * callbacks.
     */
    private boolean inSeek = false;
    /**
     * Set on completion; after that, seekBar leaves inSeek false instead of raising it.
     */
    private boolean isCompleted = false;
    /**
     * Records whether mNoisyReceiver is registered, so startPlay registers it once when playback
     * begins and unregisters it once on pause.
     */
    private boolean mReceiverTag = false;// 广播接受者标识
    /**
     * Refreshed from BaseConfig each time the "com.briratec.lock" action arrives in
     * onStartCommand.
     */
    private boolean mIsLocked = false;
    private final AudioEarPhoneReceiver mNoisyReceiver = new AudioEarPhoneReceiver();
    private final IntentFilter mFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    /**
     * Set to 100 when a prepare is started or after stop(); isPlaying and isPausing read this
     * value rather than the player's own state.
     */
    private int mPlayState = 100;  // 播放状态：102 播放中，103 暂停
    private List<MaterialBean> mAudioList = new ArrayList<>(); // 播放集合
    public PlayerEventListener mListener;
    /**
     * Handed to the BeanSubscriber in getPlayDetails.
     */
    AudioPlayAct activity = new AudioPlayAct();
    /**
     * -1 means no item is selected, and getPlayMusic then returns null.
     */
    int mCurrentAudioPosition = -1; // 当前播放音频的位置
    /**
     * Computed by setLayoutIsShowOrNo for the current item; while true, seekBar enforces the
     * free-listen limit.
     */
    public boolean isShow = true;
    boolean isCanPlay = true;
    boolean isLock = false;
    public IAliyunVodPlayer.PlayerState mPlayerState;
    /**
     * Position and state captured when the signed URL expires, so onUrlTimeExpireds can re-prepare
     * and seek back to the same point.
     */
    private long urlExpiredPostion = 0;
    private IAliyunVodPlayer.PlayerState urlExpiredState = null;
    boolean isChangeMusic = false;
    /**
     * Free-listen length of the current item in seconds, copied from the item in changeMusic;
     * seekBar multiplies it by 1000 to compare it with a millisecond position.
     */
    public int mFreeListenerTime = 0;

    public boolean isCanPlay() {
        return isCanPlay;
    }

    public void setCanPlay(boolean canPlay) {
        isCanPlay = canPlay;
    }


    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The watchdog reports network-type changes to MyNetChangeListener for the whole life of
        // the service.
        netWatchdog = new NetWatchdog(this);
        // The listener keeps a weak reference to whatever AudioPlayAct.mActivity holds right now.
        // If that is null when the service is created, its get() stays null, and none of the
        // network callbacks act.
        netWatchdog.setNetChangeListener(new MyNetChangeListener(AudioPlayAct.mActivity));
        netWatchdog.startWatch();
        NotificationUtil.init(this);
        initAudioBroadcastReceiver();
        // progressUpdateTimer is a field initializer, so it already exists when QuitTimer receives
        // it here.
        initQuitTimer();
        initVodPlayer();
    }

    /**
     * 构建广播过滤器（未注册）
     */
    private void initAudioBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY); // 耳机断开广播
        intentFilter.addAction("com.briratec.lock");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction("PLAY_PLAYER");
        intentFilter.addAction("PAUSE_PLAYER");
    }

    /**
     * 初始化定时退出的相关
     */
    private void initQuitTimer() {
        // QuitTimer gets the progress handler, and each Long it reports is forwarded to
        // mListener.onTimer whenever a listener is set.
        QuitTimer.getInstance().init(this, progressUpdateTimer, new EventCallback<Long>() {
            @Override
            public void onEvent(Long aLong) {
                if (mListener != null) {
                    mListener.onTimer(aLong);
                }
            }
        });
    }

    private void initVodPlayer() {
        aliyunVodPlayer = new AliyunVodPlayer(this);
        // The playing cache is written to an rrl_audio_save folder under external storage, with
        // the limits 60 * 60 (3600) and 300.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String recordDir = sdDir + "/rrl_audio_save";
        aliyunVodPlayer.setPlayingCache(true, recordDir, 60 * 60, 300L);

        // 设置循环播放
        aliyunVodPlayer.setCirclePlay(true);
        // Prepare, error and URL-expiry callbacks run once any RxBaseActivity has been created. The
        // first-frame, completion, seek and stop callbacks instead check AudioPlayAct.newInstance().
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener(RxBaseActivity.mActivity));
        aliyunVodPlayer.setOnFirstFrameStartListener(new MyFirstFrameListener(RxBaseActivity.mActivity));
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener(RxBaseActivity.mActivity));
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener(RxBaseActivity.mActivity));
        aliyunVodPlayer.setOnSeekCompleteListener(new MySeekCompleteListener(RxBaseActivity.mActivity));
        aliyunVodPlayer.setOnStoppedListner(new MyStoppedListener(RxBaseActivity.mActivity));
        aliyunVodPlayer.setOnUrlTimeExpiredListener(new MyUrlTimeExpriedListener(RxBaseActivity.mActivity));
        aliyunVodPlayer.setReferer("https://audio-referer.example");
        aliyunVodPlayer.enableNativeLog();
        aliyunVodPlayer.setCirclePlay(false);
    }

    /**
     * Forwards onPrepared to onPrepareds. The guard reads the static RxBaseActivity.mActivity at
     * callback time, not the activity passed to the constructor.
     */
    private class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<RxBaseActivity> activityWeakReference;

        public MyPrepareListener(RxBaseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            if (RxBaseActivity.mActivity != null) {
                onPrepareds();
            }
        }
    }


    /**
     * Forwards the first-frame event to onFirstFrameStarts when AudioPlayAct.newInstance() returns
     * non-null.
     */
    private class MyFirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<RxBaseActivity> activityWeakReference;

        public MyFirstFrameListener(RxBaseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            if (AudioPlayAct.newInstance() != null) {
                onFirstFrameStarts();
            }
        }
    }

    /**
     * Forwards error code, extra and message unchanged to onErrors.
     */
    private class MyErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<RxBaseActivity> activityWeakReference;

        public MyErrorListener(RxBaseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(int i, int i1, String s) {
            if (RxBaseActivity.mActivity != null) {
                onErrors(i, i1, s);
            }
        }
    }

    /**
     * Forwards completion to onCompletions, which advances the playlist.
     */
    private class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<RxBaseActivity> activityWeakReference;

        public MyCompletionListener(RxBaseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            if (AudioPlayAct.newInstance() != null) {
                onCompletions();
            }
        }
    }

    private class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        private WeakReference<RxBaseActivity> activityWeakReference;

        public MySeekCompleteListener(RxBaseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekComplete() {
            if (AudioPlayAct.newInstance() != null) {
                onSeekCompletes();
            }
        }
    }

    private class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<RxBaseActivity> activityWeakReference;

        public MyStoppedListener(RxBaseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStopped() {
            if (AudioPlayAct.newInstance() != null) {
                onStoppeds();
            }
        }
    }

    /**
     * Forwards the expiry event to onUrlTimeExpireds, which rebuilds playback at the saved
     * position.
     */
    private class MyUrlTimeExpriedListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {
        private WeakReference<RxBaseActivity> activityWeakReference;

        public MyUrlTimeExpriedListener(RxBaseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onUrlTimeExpired(String s, String s1) {
            if (RxBaseActivity.mActivity != null) {
                onUrlTimeExpireds(s, s1);
            }
        }
    }

    /**
     * Runs after prepareAsync finishes. It hides the loading spinner and rotation, starts
     * playback, and records the item.
     */
    private void onPrepareds() {
        if (AudioPlayAct.mActivity != null) {
            AudioPlayAct.mActivity.animRotateStop();
        }
        if (RxBaseActivity.mActivity != null) {
            RxBaseActivity.mActivity.hideLoadingProgress();
        }
        // Both fields come from the same player read. Inside the Prepared check, mPlayerState is
        // therefore Prepared, and playback starts through the first branch: start, mPlayState 102,
        // "play" broadcast, pause icon on the button, play notification.
        mPlayerState = aliyunVodPlayer.getPlayerState();
        urlExpiredState = aliyunVodPlayer.getPlayerState();
        if (urlExpiredState == IAliyunVodPlayer.PlayerState.Prepared) {
            if (mPlayerState == IAliyunVodPlayer.PlayerState.Idle
                    || mPlayerState == IAliyunVodPlayer.PlayerState.Completed
                    || mPlayerState == IAliyunVodPlayer.PlayerState.Prepared) {
                aliyunVodPlayer.start();
                mPlayState = 102;
                AppUtils.sendLocalBroadcast(this, new Intent("play"));
                // After the first successful start, the "firstOpenApp" preference is false.
                PreferencesUtils.putBoolean("firstOpenApp", false);
                if (AudioPlayAct.mActivity != null) {
                    AudioPlayAct.mActivity.mBtnPlay.setImageResource(R.mipmap.ic_audio_pause);
                    AudioPlayAct.mActivity.mBtnPlay.setEnabled(true);
                }
                NotificationUtil.showPlay(getPlayMusic());
            } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
                aliyunVodPlayer.pause();
                mPlayState = 103;
                AppUtils.sendLocalBroadcast(this, new Intent("pause"));
                if (AudioPlayAct.mActivity != null) {
                    AudioPlayAct.mActivity.mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
                }
                NotificationUtil.showPause(getPlayMusic());
            } else {
                aliyunVodPlayer.resume();
                mPlayState = 102;
                AppUtils.sendLocalBroadcast(this, new Intent("play"));
                if (AudioPlayAct.mActivity != null) {
                    AudioPlayAct.mActivity.mBtnPlay.setImageResource(R.mipmap.ic_audio_pause);
                }
                NotificationUtil.showPlay(getPlayMusic());
            }
        }
        // Runs whether or not the block above ran, so the stored play record and the "fmChange"
        // listeners follow every prepare.
        savePlayRecord();
        AppUtils.sendLocalBroadcast(this, new Intent("fmChange"));
    }

    /**
     * Clears inSeek before showVideoProgressInfo so that the first-frame call sends the UI
     * broadcasts and restarts the one-second loop.
     */
    private void onFirstFrameStarts() {
        if (AudioPlayAct.mActivity != null) {
            AudioPlayAct.mActivity.animRotateStop();
        }
        if (RxBaseActivity.mActivity != null) {
            RxBaseActivity.mActivity.hideLoadingProgress();
        }
        inSeek = false;
        showVideoProgressInfo();
        Logger.show("playtime", "获取播放时长start------------------》" + aliyunVodPlayer.getDuration());
        NotificationUtil.showPlay(getPlayMusic());
    }

    private void onErrors(int errorCode, int extra, String msg) {
        if (AudioPlayAct.mActivity != null) {
            AudioPlayAct.mActivity.animRotateStop();
        }
        if (RxBaseActivity.mActivity != null) {
            RxBaseActivity.mActivity.hideLoadingProgress();
        }
        // The player is stopped before the toast, so a failed stream does not stay in a
        // half-prepared state.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
        // The storage-permission toast is shown only when the error is ALIVC_ERR_INVALID_INPUTFILE
        // and WRITE_EXTERNAL_STORAGE is not granted; every other error gets the generic play_error
        // toast.
        if (errorCode == AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode() &&
                (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, getString(R.string.toast_fail_msg) +
                    getString(R.string.toast_no_local_storage_permission), Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.show(this, getString(R.string.play_error));
        }
    }

    /**
     * A one-item list stops after completion. Longer lists go to next(). For example, with 3 items
     * at index 2, next asks for index 3, changeMusic clamps it to 2, and the last item is loaded
     * again.
     */
    private void onCompletions() {
        isCompleted = true;
        inSeek = false;
        if (mAudioList.size() == 1) {
            if (AudioPlayAct.mActivity != null) {
                AudioPlayAct.mActivity.mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
            }
            aliyunVodPlayer.stop();
        } else {
            next();
            showVideoProgressInfo();
        }
        // This cancels the tick that showVideoProgressInfo just scheduled; the loop starts again
        // from onFirstFrameStarts once the next item plays.
        stopUpdateTimer();
        AppUtils.sendLocalBroadcast(this, new Intent("fm_play_completion"));
    }

    private void onSeekCompletes() {
        inSeek = false;
    }

    private void onStoppeds() {
        inSeek = false;
    }

    /**
     * The position is saved before stop(), because stopping resets playback. The seek is queued on
     * the stopped player, and the same source is then prepared again.
     */
    private void onUrlTimeExpireds(String s, String s1) {
        urlExpiredPostion = aliyunVodPlayer.getCurrentPosition();
        urlExpiredState = aliyunVodPlayer.getPlayerState();
        aliyunVodPlayer.stop();
        aliyunVodPlayer.seekTo((int) urlExpiredPostion);
        prepareAsync();
    }

    /**
     * If both sources are null, nothing is prepared and no prepare callback follows.
     */
    public void prepareAsync() {
        if (mVidSource != null) {
            aliyunVodPlayer.prepareAsync(mVidSource);
        } else if (mLocalSource != null) {
            aliyunVodPlayer.prepareAsync(mLocalSource);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AudioPlayBinder();
    }


    /**
     * Returned from onBind so that bound clients can call the public methods on the running
     * service instance directly.
     */
    public class AudioPlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }


    /**
     * Builds a fresh vid source from the play-details credentials and prepares it at once.
     * getPlayDetails passes accessKeySecret as acKey and accessKeyId as acId.
     */
    public void setPlaySource(String vid, String yinliu, String stsToken, String acKey, String acId, String domainRegion) {
        mVidSource = new AliyunVidSource();
        mVidSource.setVid(vid);
        mVidSource.setAuthInfo(yinliu);
        mVidSource.setStsToken(stsToken);
        mVidSource.setAcKey(acKey);
        mVidSource.setAcId(acId);
        mVidSource.setDomainRegion(domainRegion);
        prepareAsync();
    }

    public void setLocalPlaySource(String localPath) {
        // isShow is recomputed from the current item before the source changes. getPlayMusic also
        // resets the activity's mLastProgress to 0.
        setLayoutIsShowOrNo(getPlayMusic());
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(localPath);
        mLocalSource = alsb.build();
        prepareAsync();
        // Exactly one item, the one at mCurrentAudioPosition, ends up with ischeck true, so list
        // screens can highlight it. If the index is -1, none is checked.
        for (int i = 0; i < mAudioList.size(); i++) {
            if (i == mCurrentAudioPosition) {
                mAudioList.get(mCurrentAudioPosition).setIscheck(true);
            } else {
                mAudioList.get(i).setIscheck(false);
            }
        }
        // The seek to 0 is issued after prepareAsync so the new item starts from the beginning
        // instead of the old position.
        aliyunVodPlayer.seekTo(0);
        if (AudioPlayAct.mActivity != null) {
            AudioPlayAct.mActivity.mLastProgress = 0L;
        }
        // Posts the whole list on EventBus so subscribers can redraw the checked state.
        AudioList audios = new AudioList(mAudioList);
        audios.setAudios(mAudioList);
        EventBus.getDefault().post(audios);
        NotificationUtil.showPlay(getPlayMusic());
    }


    /**
     * Starts the service with one of the action strings that onStartCommand handles, such as
     * "TYPE_NEXT" or "TYPE_START_PAUSE".
     */
    public static void startCommand(Context context, String type) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(type);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action, and unknown actions, are ignored.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "TYPE_PRE":
                    prev();
                    break;
                case "TYPE_NEXT":
                    next();
                    break;
                // Toggles play/pause through startPlay, the same path the play button uses.
                case "TYPE_START_PAUSE":
                    startPlay();
                    break;
                case "com.briratec.lock":
                    mIsLocked = BaseConfig.INSTANCE.isLocked();
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    break;
                case Intent.ACTION_SCREEN_ON:
                    break;
                case Intent.ACTION_NEW_OUTGOING_CALL:
                    aliyunVodPlayer.pause();
                    break;
                case "PLAY_PLAYER":
                    aliyunVodPlayer.pause();
                    break;
                case "PAUSE_PLAYER":
                    aliyunVodPlayer.pause();
                    break;
                case "CANCLE_NOTIFICTION":
                    NotificationUtil.hideNotification();
                    break;
            }

        }
        // START_NOT_STICKY: the system does not recreate the service with a null intent if it
        // kills it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The player is stopped and released, and progressUpdateTimer is nulled only after its
        // pending tick has been removed. The service reference in BaseAppHelper is cleared so that
        // callers stop using this instance.
        super.onDestroy();
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        stopUpdateTimer();
        progressUpdateTimer = null;
        BaseAppHelper.get().setPlayService(null);
        NotificationUtil.cancelAll();
    }

    public int getmFreeListenerTime() {
        return mFreeListenerTime;
    }

    public void setmFreeListenerTime(int mFreeListenerTime) {
        this.mFreeListenerTime = mFreeListenerTime;
    }

    public AliyunVodPlayer getAliyunPlayer() {
        return aliyunVodPlayer;
    }


    /**
     * Acts as the body of the progress loop. It always re-arms the timer at the end, so once
     * started it ticks about every second until stopUpdateTimer. During a seek the broadcasts are
     * skipped, but the loop keeps running.
     */
    public void showVideoProgressInfo() {
        if (aliyunVodPlayer != null && !inSeek) {
            if (AudioPlayAct.mActivity != null) {
                AppUtils.sendLocalBroadcast(this, new Intent("updateUI"));
            }
            AppUtils.sendLocalBroadcast(this, new Intent("tryLisenteTime"));
            // The current RxBaseActivity runs its own update timer as well.
            if (RxBaseActivity.mActivity != null) {
                RxBaseActivity.mActivity.startUpdateTimer();
            }
        }
        startUpdateTimer();
    }

    /**
     * 每秒刷新一次播放进度
     */
    public Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    private void startUpdateTimer() {
        Log.d("ContentValues", "setUpdaterListener--- ");
        // Removing any queued tick first keeps at most one pending. Calling this twice in a row
        // does not double the tick rate.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }


    public void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }


    private class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<AudioPlayAct> activityWeakReference;

        public MyNetChangeListener(AudioPlayAct activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onWifiTo4G() {
            if (activityWeakReference.get() != null) {
                onWifiTo4Gs();
            }
        }

        @Override
        public void on4GToWifi() {
            if (activityWeakReference.get() != null) {
                on4GToWifis();
            }
        }

        @Override
        public void onNetDisconnected() {
            if (activityWeakReference.get() != null) {
                onNetDisconnecteds();
            }
        }
    }

    /**
     * Kept so that repeated Wi-Fi-to-mobile events do not stack a second dialog while one is
     * showing.
     */
    private AlertDialog netChangeDialog;

    private void onWifiTo4Gs() {
        // A local source whose file exists needs no network, so the method returns without pausing
        // or warning.
        if (mLocalSource != null) {
            String localPath = mLocalSource.getSource();
            File file = new File(localPath);
            if (file.exists()) {
                return;
            }
        }

        if (aliyunVodPlayer.isPlaying()) {
            aliyunVodPlayer.pause();
        }

        if (netChangeDialog == null || !netChangeDialog.isShowing()) {
            // The dialog is built on AudioPlayAct.mActivity because an AlertDialog needs an
            // activity context.
            AlertDialog.Builder dialog = new AlertDialog.Builder(AudioPlayAct.mActivity);
            dialog.setTitle(getString(R.string.net_change_to_4g));
            dialog.setMessage(getString(R.string.net_change_to_continue));
            // OK resumes a paused player. In any other state it stops and restarts from the
            // activity's seek bar progress.
            dialog.setPositiveButton(getString(R.string.ok), (dialog1, which) -> {
                if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
                    aliyunVodPlayer.resume();
                } else {
                    aliyunVodPlayer.stop();
                    aliyunVodPlayer.seekTo(AudioPlayAct.mActivity.mSeekBar.getProgress());
                    aliyunVodPlayer.start();
                }

            });
            dialog.setNegativeButton(getString(R.string.no), null);
            netChangeDialog = dialog.create();
            netChangeDialog.show();
        }

        // The toast is shown even when a dialog is already showing.
        ToastUtils.show(this, R.string.net_change_to_4g);
    }

    private void on4GToWifis() {
        ToastUtils.show(this, R.string.net_change_to_wifi);
    }

    private void onNetDisconnecteds() {
        ToastUtils.show(this, R.string.net_disconnect);
    }


    /**
     * Tells whether the last command issued here was a start or resume, based on mPlayState. It
     * does not query the player.
     */
    public boolean isPlaying() {
        return mPlayState == 102;
    }

    public boolean isPausing() {
        return mPlayState == 103;
    }

    public int mProgressBar;
    public int allCount;

    /**
     * Also caches the position, truncated to int, in mProgressBar, so getSeekBarProgress returns
     * the last value read here or set through setSeekBarProgress.
     */
    public long getCurrentPosition() {
        mProgressBar = (int) aliyunVodPlayer.getCurrentPosition();
        return aliyunVodPlayer.getCurrentPosition();
    }

    public void setSeekBarProgress(int mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    public int getSeekBarProgress() {
        return mProgressBar;
    }


    public long getAllTime() {
        return aliyunVodPlayer.getDuration();
    }

    /**
     * Maps the player state to three codes and refreshes mPlayerState. Idle, Prepared, Completed
     * and Error give 0. Paused and Stopped give 1. Any other state, such as Started, gives 2.
     */
    public int getPlayState() {
        mPlayerState = aliyunVodPlayer.getPlayerState();
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Idle
                || mPlayerState == IAliyunVodPlayer.PlayerState.Prepared
                || mPlayerState == IAliyunVodPlayer.PlayerState.Completed
                || mPlayerState == IAliyunVodPlayer.PlayerState.Error) {
            return 0;
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused
                || mPlayerState == IAliyunVodPlayer.PlayerState.Stopped) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setPlayState(IAliyunVodPlayer.PlayerState mPlayerState) {
        this.mPlayerState = mPlayerState;
    }

    /**
     * The id is stored under "audioId" in preferences.
     */
    public void saveAudioId(String mAudioId) {
        PreferencesUtils.putString("audioId", mAudioId);
    }

    public String getmCoverImagePath() {
        return mCoverImagePath;
    }

    public void setmCoverImagePath(String mCoverImagePath) {
        this.mCoverImagePath = mCoverImagePath;
    }

    private String mCoverImagePath = "";

    public String getmAudioTitle() {
        return mAudioTitle;
    }

    public void setmAudioTitle(String mAudioTitle) {
        this.mAudioTitle = mAudioTitle;
    }

    private String mAudioTitle = "";

    /**
     * No bounds check is made here. getPlayMusic later lowers an index that is past the end to the
     * last item.
     */
    public void setCurrentPlayPosition(int mCurrentAudioPosition) {
        this.mCurrentAudioPosition = mCurrentAudioPosition;
    }

    /**
     * playProgress is in milliseconds. For example, with a free-listen time of 30 seconds the
     * limit is 30000, so a seek to 45000 while isShow is true pauses playback and shows the
     * listen-ended layout.
     */
    public void seekBar(int playProgress) {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.seekTo(playProgress);
            // After completion a seek leaves inSeek false, because no first-frame callback may
            // follow to clear it.
            if (isCompleted) {
                inSeek = false;
            } else {
                inSeek = true;
            }
        }
        int mFreeListenerTime = getmFreeListenerTime();
        // A free-listen time of 0 or less never triggers the limit. When it does trigger,
        // AudioPlayAct.mActivity must be non-null, because its views are used without a check.
        if (isShow && mFreeListenerTime > 0 && playProgress >= mFreeListenerTime * 1000) {
            aliyunVodPlayer.pause();
            AudioPlayAct.mActivity.mLyListenerEnd.setVisibility(View.VISIBLE);
            AudioPlayAct.mActivity.mLyLinstenerType.setVisibility(View.GONE);
            AudioPlayAct.mActivity.mImgPic.setVisibility(View.GONE);
            AudioPlayAct.mActivity.mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
            AudioPlayAct.mActivity.mBtnPlay.setEnabled(false);
            AppUtils.sendLocalBroadcast(this, new Intent("tryLisenteTime"));
        }
    }

    /**
     * Toggles playback by player state. A player that is idle, stopped, completed or prepared is
     * prepared again, and the real start happens in onPrepareds. A started player is paused, and a
     * paused one is resumed. Other states only save the record.
     */
    public void startPlay() {
        mPlayerState = aliyunVodPlayer.getPlayerState();
        switch (mPlayerState) {
            case Idle:
            case Stopped:
            case Completed:
            case Prepared:
                prepareAsync();
                // 100 marks a pending prepare; onPrepareds moves it to 102 once the player starts.
                mPlayState = 100;
                if (mListener != null) {
                    this.mListener.onPlayerStart();
                }
                // The becoming-noisy receiver is registered only while playback is being started,
                // and the flag keeps it from being registered twice.
                if (!mReceiverTag) {
                    mReceiverTag = true;
                    registerReceiver(mNoisyReceiver, mFilter);
                }
                NotificationUtil.showPlay(getPlayMusic());
                AppUtils.sendLocalBroadcast(this, new Intent("play"));
                break;
            case Started:
                if (AudioPlayAct.mActivity != null) {
                    AudioPlayAct.mActivity.mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
                }
                aliyunVodPlayer.pause();
                // 修改播放状态
                mPlayState = 103;
                if (mListener != null) {
                    this.mListener.onPlayerPause();
                }
                // It is unregistered on pause, so unplugging headphones while paused is not
                // handled.
                if (mReceiverTag) {
                    mReceiverTag = false;
                    unregisterReceiver(mNoisyReceiver);
                }

                AppUtils.sendLocalBroadcast(this, new Intent("pause"));
                NotificationUtil.showPause(getPlayMusic());
                break;
            case Paused:
                if (AudioPlayAct.mActivity != null) {
                    AudioPlayAct.mActivity.mBtnPlay.setImageResource(R.mipmap.ic_audio_pause);
                }
                aliyunVodPlayer.resume();
                // 修改播放状态
                mPlayState = 102;
                AppUtils.sendLocalBroadcast(this, new Intent("play"));
                if (mListener != null) {
                    this.mListener.onPlayerStart();
                }
                NotificationUtil.showPlay(getPlayMusic());
                break;
            default:
                break;
        }
        // Runs for every state, including the default branch.
        savePlayRecord();
    }

    /**
     * 上一首
     */
    public void prev() {
        if (mAudioList.isEmpty()) {
            return;
        }
        // changeMusic clamps indexes below 0, so prev at index 0 reloads the first item.
        mCurrentAudioPosition--;
        changeMusic(mCurrentAudioPosition);

    }

    /**
     * 下一首
     */
    public void next() {
        if (mAudioList.isEmpty()) {
            return;
        }
        List<MaterialBean> audioList = getAudioList();
        // An index past the end is clamped by changeMusic to the last item.
        mCurrentAudioPosition++;
        changeMusic(mCurrentAudioPosition);
    }

    /**
     * 获取当前正在播放的音乐
     */
    public MaterialBean getPlayMusic() {
        if (AudioPlayAct.mActivity != null) {
            AudioPlayAct.mActivity.mLastProgress = 0L;
        }
        if (mAudioList == null) {
            return null;
        }
        if (mCurrentAudioPosition == -1) {
            return null;
        }
        // An index past the end is lowered to the last valid index and kept, which changes
        // mCurrentAudioPosition.
        if (mCurrentAudioPosition > mAudioList.size() - 1) {
            mCurrentAudioPosition = mAudioList.size() - 1;
        }
        return mAudioList.get(mCurrentAudioPosition);
    }


    public List<MaterialBean> getAudioList() {
        return mAudioList;
    }

    public PlayerEventListener getOnPlayEventListener() {
        return mListener;
    }

    public void setOnPlayEventListener(PlayerEventListener listener) {
        this.mListener = listener;
    }

    public void setAudioList(List<MaterialBean> audioList) {
        List<MaterialBean> mapData = PreferencesUtils.getMapData("playList", MaterialBean.class);
        mAudioList = audioList;
        mAudioList = mapData;
    }

    /**
     * Selects an item, fixes up the index and the previous/next buttons, then loads it. With 5
     * items: 0 or less gives index 0 with previous disabled; 2 enables both; 4 disables next; 7 is
     * clamped to 4 with next disabled.
     */
    public void changeMusic(int position) {
        // A negative index from prev lands on 0 here.
        if (position <= 0) {
            position = 0;
            mCurrentAudioPosition = 0;
            if (AudioPlayAct.mActivity != null) {
                AudioPlayAct.mActivity.mImgFront.setImageResource(R.mipmap.ic_audio_front_gray);
                AudioPlayAct.mActivity.mImgNext.setImageResource(R.mipmap.ic_audio_nest);
                AudioPlayAct.mActivity.mImgFront.setEnabled(false);
                AudioPlayAct.mActivity.mImgNext.setEnabled(true);
            }
        } else if (position > 0 && position < mAudioList.size() - 1) {
            if (AudioPlayAct.mActivity != null) {
                AudioPlayAct.mActivity.mImgFront.setImageResource(R.mipmap.ic_audio_front_normal);
                AudioPlayAct.mActivity.mImgNext.setImageResource(R.mipmap.ic_audio_nest);
                AudioPlayAct.mActivity.mImgFront.setEnabled(true);
                AudioPlayAct.mActivity.mImgNext.setEnabled(true);
            }
            mCurrentAudioPosition = position;
        } else if (position == mAudioList.size() - 1) {
            if (AudioPlayAct.mActivity != null) {
                AudioPlayAct.mActivity.mImgFront.setImageResource(R.mipmap.ic_audio_front_normal);
                AudioPlayAct.mActivity.mImgNext.setImageResource(R.mipmap.ic_audio_next_gray);
                AudioPlayAct.mActivity.mImgNext.setEnabled(false);
                AudioPlayAct.mActivity.mImgFront.setEnabled(true);
            }
            mCurrentAudioPosition = position;
        } else if (position > mAudioList.size() - 1) {
            if (AudioPlayAct.mActivity != null) {
                AudioPlayAct.mActivity.mImgFront.setImageResource(R.mipmap.ic_audio_front_normal);
                AudioPlayAct.mActivity.mImgNext.setImageResource(R.mipmap.ic_audio_next_gray);
                AudioPlayAct.mActivity.mImgNext.setEnabled(false);
                AudioPlayAct.mActivity.mImgFront.setEnabled(true);
            }
            mCurrentAudioPosition = mAudioList.size() - 1;
        }

        if (mListener != null) {
            this.mListener.onPlayPosition(mCurrentAudioPosition);
        }

        // The old item is paused, and the cached state is set to Idle before the new source loads.
        aliyunVodPlayer.pause();
        mPlayerState = IAliyunVodPlayer.PlayerState.Idle;
        saveAudioId("" + mAudioList.get(mCurrentAudioPosition).getAudio_id());
        setmAudioTitle(mAudioList.get(mCurrentAudioPosition).getTitle());
        setmFreeListenerTime(mAudioList.get(mCurrentAudioPosition).getFreeListenTime());
        MaterialBean music = mAudioList.get(mCurrentAudioPosition);
        if (AudioPlayAct.mActivity != null) {
            AudioPlayAct.mActivity.mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
            AudioPlayAct.mActivity.mTvTitle.setText(getmAudioTitle());
            // A negative free-listen time means the item has no trial and must be bought; 0 or
            // more shows the trial length in seconds.
            if (music.getFreeListenTime() < 0) {
                AudioPlayAct.mActivity.mTvTryTime.setText("本集不支持试听，购买后可播放");
            } else {
                AudioPlayAct.mActivity.mTvTryTime.setText("可试听" + music.getFreeListenTime() + "秒，完成购买可永久免费播放");
            }
            Glide.with(this).load(getmCoverImagePath()).into(AudioPlayAct.mActivity.mImgPic);
        }

        setmCoverImagePath(mAudioList.get(mCurrentAudioPosition).getCover_image_src());
        if (mListener != null) {
            this.mListener.onShowTitle(mAudioList.get(mCurrentAudioPosition).getTitle(), mAudioList.get(mCurrentAudioPosition).getCover_image_src());
        }
        // Clears any earlier block on playing before the new item loads.
        setCanPlay(true);
        if (mListener != null) {
            this.mListener.onPlayerStart();
        }
        isChangeMusic = true;
        // The progress loop stops until the new item reaches its first frame.
        stopUpdateTimer();
        int audio_id = mAudioList.get(mCurrentAudioPosition).getAudio_id();
        // A cached file recorded in the database, whose file still exists, is played locally.
        // Otherwise the play details are fetched over the network.
        if (!TextUtils.isEmpty(checkAudioListPath(audio_id))) {
            setLocalPlaySource(checkAudioListPath(audio_id));
        } else {
            getPlayDetails("" + mAudioList.get(mCurrentAudioPosition).getAudio_id());
        }
        setCurrentPlayPosition(mCurrentAudioPosition);
        // The record and the "fmChange" broadcast go out at once, before the new source has
        // prepared.
        savePlayRecord();
        AppUtils.sendLocalBroadcast(this, new Intent("fmChange"));

    }

    /**
     * 检查音频列表详情数据路径
     */
    private String checkAudioListPath(int audioId) {
        String path = "";
        AudioDaoUtils audioDaoUtils = new AudioDaoUtils(this);
        List<AudioBeanDao> list = audioDaoUtils.queryMeiziByNativeSql("where AUDIO_ID = ?", new String[]{"" + audioId});
        AudioBeanDao audioBeanDao = null;
        for (AudioBeanDao audio : list) {
            audioBeanDao = audio;
        }
        if (audioBeanDao != null && audioBeanDao.getAudioId() == audioId) {
            if (FileUtil.fileIsExists(audioBeanDao.getCacheFileName())) {
                path = audioBeanDao.getCacheFileName();
            }
        }
        return path;
    }

    /**
     * 获取当前列表位置
     */
    public int getPlayPosition() {
        return mCurrentAudioPosition;
    }


    /**
     * Returns 0 when the list is empty or nothing is selected (index -1).
     */
    public int getPlayAudioId() {
        int id = 0;
        if (mAudioList.size() > 0) {
            if (mCurrentAudioPosition >= 0) {
                id = mAudioList.get(mCurrentAudioPosition).getAudio_id();
            }
        }
        return id;
    }

    /**
     * 播放列表的大小
     */
    public int getAudioListSize() {
        return mAudioList.size();
    }

    /**
     * Takes a snapshot of the list, the index, the current item's title, cover, id, price and
     * author, and the player's duration and position, and stores it under "playRecord". The
     * "mainFm" object must be present in preferences, because its title is read without a null
     * check.
     */
    public void savePlayRecord() {
        if (mAudioList.size() > 0) {
            PreferencesUtils.getString("audioId");
            PlayRecordBean recordBean = new PlayRecordBean();
            recordBean.setPlayPosition(mCurrentAudioPosition);
            recordBean.setAudioList(mAudioList);
            recordBean.setTitle(mAudioList.get(mCurrentAudioPosition).getTitle());
            recordBean.setCoverpath(mAudioList.get(mCurrentAudioPosition).getCover_image_src());
            recordBean.setAllTime(getAllTime());
            recordBean.setCurrentPosition(getCurrentPosition());

            recordBean.setAudioId(mAudioList.get(mCurrentAudioPosition).getAudio_id());
            recordBean.setImagePath(getmCoverImagePath());
            // allCount is only what setAllCount last stored; it starts at 0.
            recordBean.setAllCount(getAllCount());
            recordBean.setMoney(mAudioList.get(mCurrentAudioPosition).getMoney());
            MaterialBean music = (MaterialBean) PreferencesUtils.getObject(getApplicationContext(), "mainFm");
            recordBean.setMainBean(music);
            recordBean.setAuthorName(mAudioList.get(mCurrentAudioPosition).getAuthor_name());
            recordBean.setMainTitle(music.getTitle());
            PreferencesUtils.putObject(getApplicationContext(), "playRecord", recordBean);
            // Screens listening for "updateUI" and "updateBaseUI" reload from the record just
            // stored.
            AppUtils.sendLocalBroadcast(this, new Intent("updateUI"));
            AppUtils.sendLocalBroadcast(this, new Intent("updateBaseUI"));
        }
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    //根据是否免费、是否已购买及试听时长决定 isShow
    private void setLayoutIsShowOrNo(MaterialBean music) {
        // isShow ends up true only for an item that is not free, not purchased and has a non-zero
        // free-listen time. For example, isFree 0, isPurchased 0 with time 30 gives true, and the
        // same with time -1 also gives true.
        if (music.getIsFree() == 1) {
            isShow = false;
        } else if (music.getIsPurchased() == 1) {
            isShow = false;
        } else if (music.getFreeListenTime() == 0) {
            isShow = false;
        } else {
            isShow = true;
        }
    }

    /**
     * 请求音频播放详情并设置播放源
     */
    public void getPlayDetails(String position) {
        setLayoutIsShowOrNo(getPlayMusic());
        if (AudioPlayAct.mActivity != null) {
            // The rotation and loading spinner stay on until onPrepareds, onFirstFrameStarts,
            // onErrors or this request's onError hides them.
            AudioPlayAct.mActivity.animRotateStart();
        }
        if (RxBaseActivity.mActivity != null) {
            RxBaseActivity.mActivity.showLoadingProgress();
        }
        GoodModle.INSTANCE.playDetails(position).subscribe(new BeanSubscriber(activity) {

            @Override
            public void onSuccess(String response) {
                int i;
                PlayBean playBean = new Gson().fromJson(response, PlayBean.class);
                String vid = playBean.getList().getVid();
                String stsToken = playBean.getList().getStsToken();
                String accessKeyId = playBean.getList().getAccessKeyId();
                String accessKeySecret = playBean.getList().getAccessKeySecret();
                String authInfo = playBean.getList().getAuthInfo();
                String domainRegion = playBean.getList().getDomainRegion();
                int type = playBean.getList().getType();
                String src = playBean.getList().getSrc();

                // Only the current index is marked checked before the list is posted, matching
                // what setLocalPlaySource does.
                for (i = 0; i < mAudioList.size(); i++) {
                    if (i == mCurrentAudioPosition) {
                        mAudioList.get(mCurrentAudioPosition).setIscheck(true);
                    } else {
                        mAudioList.get(i).setIscheck(false);
                    }
                }
                EventBus.getDefault().post(new CurrentPlayPosition());
                List<MaterialBean> audios = mAudioList;
                AudioList audioList = new AudioList(audios);
                audioList.setAudios(audios);
                EventBus.getDefault().post(audioList);

                // Type 1 carries a direct source in src, played through the local-source path. Any
                // other type uses the vid credentials. The unused source field is nulled so
                // prepareAsync does not pick it.
                if (type == 1) {
                    mVidSource = null;
                    setLocalPlaySource(src);
                } else {
                    mLocalSource = null;
                    setPlaySource(vid, authInfo, stsToken, accessKeySecret, accessKeyId, domainRegion);
                }
                // Resets to the start again after the source is set, so a new item starts from 0
                // whichever branch ran.
                aliyunVodPlayer.seekTo(0);
                if (AudioPlayAct.mActivity != null) {
                    AudioPlayAct.mActivity.mLastProgress = 0L;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.show("response", "请求的错误信息==============》" + e.getMessage());
                aliyunVodPlayer.stop();
                if (AudioPlayAct.mActivity != null) {
                    AudioPlayAct.mActivity.animRotateStop();
                    // An item with a negative free-listen time also has its play button disabled
                    // when the request fails.
                    if (mAudioList.get(mCurrentAudioPosition).getFreeListenTime() < 0) {
                        AudioPlayAct.mActivity.mBtnPlay.setEnabled(false);
                    }
                    // All time labels and the seek bar go back to zero, so no stale progress from
                    // the previous item stays on screen.
                    AudioPlayAct.mActivity.mTvTotalDuration.setText("00:00");
                    AudioPlayAct.mActivity.mCurrentPosition.setText("00:00");
                    AudioPlayAct.mActivity.mTvAllTime.setText("00:00");
                    AudioPlayAct.mActivity.mSeekBar.setProgress(0);
                    AudioPlayAct.mActivity.mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
                    NotificationUtil.showPause(getPlayMusic());
                }
                if (RxBaseActivity.mActivity != null) {
                    RxBaseActivity.mActivity.hideLoadingProgress();
                }
            }
        });
    }


    /**
     * 暂停并重置播放器
     */
    public void stop() {
        // pause then reset returns the player to its initial state, and mPlayState 100 makes
        // isPlaying and isPausing both false.
        aliyunVodPlayer.pause();
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.reset();
            mPlayState = 100;
        }
    }

    /**
     * 退出
     */
    public void quit() {
        // QuitTimer is stopped before stopSelf. onDestroy then releases the player and clears the
        // service reference.
        stop();
        QuitTimer.getInstance().stop();
        stopSelf();// 停止服务
    }

}
