package com.briratec.humanchain.modle.audio.listener;

/**
 * Playback events PlayService reports to its listener (AudioPlayAct).
 */
public interface PlayerEventListener {

    /**
     * Time left on the sleep timer.
     */
    void onTimer(long time);

    /**
     * The position in the play list that is now playing.
     */
    void onPlayPosition(int position);

    /**
     * This reports the current position, the total duration and how far buffering has reached.
     */
    void onUpdateProgress(int currentPosition, int duration, int bufferPosition);

    void onPlayerStart();

    void onPlayerPause();

    /**
     * Title and cover url of the item that is now playing.
     */
    void onShowTitle(String title, String url);
}
