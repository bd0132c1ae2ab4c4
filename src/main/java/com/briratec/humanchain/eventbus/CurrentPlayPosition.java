/*
 * Holds one integer play position, which is 0 until setPlayPosition is called.
 */
package com.briratec.humanchain.eventbus;

public class CurrentPlayPosition {
    private int playPosition;

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
