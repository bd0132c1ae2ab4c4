package com.briratec.humanchain.modle.audio.callback;

/**
 * Generic one-value callback; PlayService hands one to QuitTimer to receive the remaining
 * sleep-timer time.
 */
public interface EventCallback<T> {
    /**
     * T is the value type, which for QuitTimer is the remaining time.
     */
    void onEvent(T t);
}
