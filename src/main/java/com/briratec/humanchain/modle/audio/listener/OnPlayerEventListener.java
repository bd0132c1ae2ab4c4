package com.briratec.humanchain.modle.audio.listener;

/**
 * Listener type MediaService stores through setOnPlayEventListener; MediaService calls no
 * method on it.
 */
public interface OnPlayerEventListener {
}
