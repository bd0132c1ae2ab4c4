// Stand-in for AliyunShortVodPlayerView of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Stand-in for the Aliyun player skin's AliyunShortVodPlayerView, the player view of a short
 * video list row: a player is not rebuilt. The view is a plain FrameLayout around an
 * {@link com.aliyun.vodplayer.media.AliyunVodPlayer} stand-in, which keeps the player's state
 * and reports to the player listeners set here; it plays and draws nothing. The skin's controls
 * are not drawn, so the listeners of those controls and the network watcher are kept but never
 * called.
 */
public class AliyunShortVodPlayerView extends FrameLayout {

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
    private NetConnectedListener mNetConnectedListener;
    private OnPlayerViewClickListener mOnPlayerViewClickListener;
    private OnOrientationChangeListener mOrientationChangeListener;
    private OnPlayStateBtnClickListener mOnPlayStateBtnClickListener;
    private OnSeekStartListener mOnSeekStartListener;
    private IAliyunVodPlayer.OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;

    public AliyunShortVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunShortVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = new PlayerHolder(this);
    }

    /** Whether playback starts as soon as a source is prepared. */
    public void setAutoPlay(boolean autoPlay) {
        mHolder.setAutoPlay(autoPlay);
    }

    public void setVidSource(AliyunVidSource source) {
        mHolder.setVidSource(source);
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSizeMB) {
        mHolder.player.setPlayingCache(enable, saveDir, maxDuration, maxSizeMB);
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

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        mHolder.player.setOnErrorListener(listener);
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

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        mOnSeekStartListener = listener;
    }

    public void enableNativeLog() {
        mHolder.player.enableNativeLog();
    }

    public void start() {
        mHolder.player.start();
    }

    public void pause() {
        mHolder.player.pause();
    }

    /** Pauses playback while the screen is not visible. */
    public void onStop() {
        mHolder.onStop();
    }

    /** Stops and drops the source; a new source can be set afterwards. */
    public void onDestoryPlayer() {
        mHolder.player.stop();
        mHolder.player.reset();
    }

    public void onDestroy() {
        mHolder.onDestroy();
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return mHolder.player.getPlayerState();
    }
}
