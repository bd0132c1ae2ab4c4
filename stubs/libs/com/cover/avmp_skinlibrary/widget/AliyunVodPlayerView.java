// Stand-in for AliyunVodPlayerView of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.cover.avmp_skinlibrary.view.control.ControlView;
import com.cover.avmp_skinlibrary.view.more.SpeedValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Aliyun player skin's AliyunVodPlayerView: a player is not rebuilt. The view
 * is a plain FrameLayout around an {@link com.aliyun.vodplayer.media.AliyunVodPlayer} stand-in,
 * which keeps the player's state and reports to the player listeners set here; it plays and
 * draws nothing. The skin's controls (play button, seek bar, "more", download, rotation) are not
 * drawn, so the listeners of those controls and the network watcher are kept but never called.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public enum Theme {
        Blue
    }

    /** The control that was tapped. */
    public enum PlayViewType {
        Download
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface OnSeekStartListener {
        void onSeekStart();
    }

    private final PlayerHolder mHolder;
    private Theme mTheme;
    private SpeedValue mSpeed = SpeedValue.One;
    private int mVolume = 100;
    private NetConnectedListener mNetConnectedListener;
    private OnPlayerViewClickListener mOnPlayerViewClickListener;
    private OnOrientationChangeListener mOrientationChangeListener;
    private OnPlayStateBtnClickListener mOnPlayStateBtnClickListener;
    private ControlView.OnShowMoreClickListener mOnShowMoreClickListener;
    private OnSeekStartListener mOnSeekStartListener;
    private IAliyunVodPlayer.OnChangeQualityListener mOnChangeQualityListener;
    private IAliyunVodPlayer.OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = new PlayerHolder(this);
    }

    public void setVidSource(AliyunVidSource source) {
        mHolder.setVidSource(source);
    }

    public void setLocalSource(AliyunLocalSource source) {
        mHolder.setLocalSource(source);
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSizeMB) {
        mHolder.player.setPlayingCache(enable, saveDir, maxDuration, maxSizeMB);
    }

    /** The colour of the (undrawn) controls. */
    public void setTheme(Theme theme) {
        mTheme = theme;
    }

    /** Whether playback starts as soon as a source is prepared. */
    public void setAutoPlay(boolean autoPlay) {
        mHolder.setAutoPlay(autoPlay);
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mHolder.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        mHolder.player.setOnCompletionListener(listener);
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        mHolder.player.setOnFirstFrameStartListener(listener);
    }

    /** The quality is never changed, so the listener is kept but not called. */
    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        mOnChangeQualityListener = listener;
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
        mHolder.player.setOnStoppedListner(listener);
    }

    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener listener) {
        mHolder.player.setOnUrlTimeExpiredListener(listener);
    }

    /** No credentials are checked, so they never expire; the listener is kept but not called. */
    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener listener) {
        mOnTimeExpiredErrorListener = listener;
    }

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener listener) {
        mHolder.player.setOnSeekCompleteListener(listener);
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
        mOnPlayerViewClickListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        mOnPlayStateBtnClickListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        mOnShowMoreClickListener = listener;
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        mOnSeekStartListener = listener;
    }

    public void enableNativeLog() {
        mHolder.player.enableNativeLog();
    }

    /** Shows the message over the player. */
    public void showErrorTipView(int errorCode, int errorEvent, String errorMsg) {
        // Only the message is shown, and errorCode and errorEvent are ignored, while the skin
        // hands all three to its tips view.
        mHolder.showErrorTip(errorMsg);
    }

    /**
     * The native player's timings by name ("create_player", "open-url", ...); there is no native
     * player, so there are none.
     */
    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>();
    }

    public SpeedValue getCurrentSpeed() {
        return mSpeed;
    }

    public void changeSpeed(SpeedValue speed) {
        mSpeed = speed;
    }

    /** The player's volume, 0 to 100. */
    public int getCurrentVolume() {
        return mVolume;
    }

    public void setCurrentVolume(int volume) {
        // The volume is only stored, starting at 100, while the skin also sets its player's
        // volume.
        mVolume = volume;
    }

    /** The screen brightness, 0 to 100: the window's own if set, else the system's. */
    public int getCurrentScreenBrigtness() {
        Context context = getContext();
        if (context instanceof Activity) {
            float brightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
            if (brightness >= 0) {
                return Math.round(brightness * 100);
            }
        }
        int system = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
        return Math.round(system * 100 / 255f);
    }

    /** Sets the window's brightness, 0 to 100. */
    public void setCurrentScreenBrigtness(int brightness) {
        Context context = getContext();
        if (context instanceof Activity) {
            WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
            attributes.screenBrightness = brightness / 100f;
            ((Activity) context).getWindow().setAttributes(attributes);
        }
    }

    /** Continues playback paused by {@link #onStop()}. */
    public void onResume() {
        mHolder.onResume();
    }

    /** Pauses playback while the screen is not visible. */
    public void onStop() {
        mHolder.onStop();
    }

    public void onDestroy() {
        mHolder.onDestroy();
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return mHolder.player.getPlayerState();
    }

    public boolean isPlaying() {
        return mHolder.player.isPlaying();
    }
}
