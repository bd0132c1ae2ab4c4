// Stand-in for IAliyunVodPlayer of the Aliyun VOD player SDK, written from the app's call sites.
package com.aliyun.vodplayer.media;

/**
 * Stand-in for Aliyun's IAliyunVodPlayer: the player's states and the listeners it reports to.
 */
public interface IAliyunVodPlayer {

    enum PlayerState {
        Idle,
        Prepared,
        Started,
        Paused,
        Stopped,
        Completed,
        Error
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String msg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStoppedListener {
        void onStopped();
    }

    /** The play address of a vid source has expired and must be fetched again. */
    interface OnUrlTimeExpiredListener {
        void onUrlTimeExpired(String vid, String quality);
    }

    /** The STS credentials of a vid source have expired. */
    interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }
}
