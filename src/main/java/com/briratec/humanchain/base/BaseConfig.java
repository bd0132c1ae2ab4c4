/*
 * Caches four user settings from the preference file named "rrl" in one enum-constant singleton.
 * initConfig loads all four from storage. Three setters write the new value to storage and then to
 * the cache; setPosition updates only the cache. Before initConfig runs, the fields keep Java
 * defaults: false, 0 and false.
 */
package com.briratec.humanchain.base;

import com.blankj.utilcode.util.SPUtils;

public enum BaseConfig {
    INSTANCE;
    private boolean isLogin;
    private boolean isNight;//夜间模式
    private long position;//上次播放的位置
    private boolean isLocked;//是否锁屏

    public void initConfig() {
        isLogin = SPUtils.getInstance("rrl").getBoolean("is_login", false);
        isNight = SPUtils.getInstance("rrl").getBoolean("night_state");
        position = SPUtils.getInstance("rrl").getLong("play_position", 0);
        // When the key has never been stored, the screen-lock setting defaults to true, unlike the
        // other flags, which default to false.
        isLocked = SPUtils.getInstance("rrl").getBoolean("is_screen_lock", true);
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        SPUtils.getInstance("rrl").put("is_login", login);
        isLogin = login;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        SPUtils.getInstance("rrl").put("night_state", night);
        isNight = night;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        // Changes only the cached value; initConfig reads "play_position" from storage, and this
        // setter does not write it there.
        this.position = position;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        SPUtils.getInstance("rrl").put("is_screen_lock",isLocked);
        this.isLocked = isLocked;
    }
}
