// Stand-in for AliyunShowMoreValue of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.view.more;

/**
 * Stand-in for the Aliyun player skin's AliyunShowMoreValue: the values the "more" panel starts
 * from (speed, volume 0-100, screen brightness 0-100).
 */
public class AliyunShowMoreValue {

    private SpeedValue speed;
    private int volume;
    private int screenBrightness;

    public SpeedValue getSpeed() {
        return speed;
    }

    public void setSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }
}
