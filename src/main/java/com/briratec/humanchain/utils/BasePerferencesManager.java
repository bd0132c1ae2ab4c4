/*
 * Wraps one SharedPreferences opened in private mode, giving subclasses typed getters that return
 * the given default when a key is absent and setters that write each value in its own edit.
 */
package com.briratec.humanchain.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.briratec.humanchain.constant.Constant;

/**
 * Typed reads and writes of the app's preferences file ({@link Constant#SP_NAME}) for
 * PreferencesManager.
 */
public class BasePerferencesManager {

    private final SharedPreferences mPreferences;

    public BasePerferencesManager(Context context) {
        mPreferences = context.getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);
    }

    protected int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    protected String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    protected void saveInt(String key, int value) {
        // apply saves to disk in the background and reports no failure; a read right after already
        // sees the new value.
        mPreferences.edit().putInt(key, value).apply();
    }

    protected void saveBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    protected void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
