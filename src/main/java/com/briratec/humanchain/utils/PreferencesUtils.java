package com.briratec.humanchain.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;
import com.briratec.humanchain.constant.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

/**
 * Values kept in the app's preferences file {@link Constant#SP_NAME} ("rrl", the file BaseConfig
 * uses too). The one-argument getters default to "", false, -1 and -1 (blankj's SPUtils).
 */
public class PreferencesUtils {

    /**
     * This is the same file that prefs(context) opens, so both sets of methods see each other's
     * keys.
     */
    private static SPUtils sp() {
        return SPUtils.getInstance(Constant.SP_NAME);
    }

    public static String getString(String key) {
        return sp().getString(key);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().put(key, value);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().put(key, value);
    }

    public static int getInt(String key) {
        return sp().getInt(key);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().put(key, value);
    }

    public static long getLong(String key) {
        return sp().getLong(key);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().put(key, value);
    }

    /**
     * Stores a Serializable object (e.g. PlayRecordBean under "playRecord") as Base64 text of its
     * Java serialization.
     */
    public static void putObject(Context context, String key, Object object) {
        // A value that is not Serializable fails with NotSerializableException, an IOException. It
        // is logged and leaves the previous value in place.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the stream's buffer. Without it, toByteArray would miss the object's
            // tail.
            out.close();
            // apply writes to disk in the background, and a getObject right after still sees the
            // new value.
            prefs(context).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
                    .apply();
        } catch (IOException e) {
            LogUtil.w(e);
        }
    }

    /**
     * The object stored by {@link #putObject}, or null when there is none or it cannot be read
     * back.
     */
    public static Object getObject(Context context, String key) {
        // The null default, not "", tells a missing key apart from a stored value.
        String text = prefs(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            LogUtil.w(e);
            return null;
        }
    }

    /**
     * Stores the map as JSON, e.g. {"playList": [..]} under "playList".
     */
    public static void putHashMapData(String key, Map<String, ?> map) {
        // The whole map replaces whatever was under key before.
        sp().put(key, new Gson().toJson(map));
    }

    /**
     * The list under {@code key} inside the map stored by {@link #putHashMapData} with the same
     * key, as a new mutable list of cls; null when nothing is stored.
     */
    public static <T> List<T> getMapData(String key, Class<T> cls) {
        // The null default tells "never stored" apart from any stored text.
        String json = sp().getString(key, null);
        if (json == null) {
            return null;
        }
        // Throws unless the stored text is a JSON object, e.g. text written under the same key by
        // putString.
        JsonObject map = JsonParser.parseString(json).getAsJsonObject();
        // The inner key equals the outer one: putHashMapData("playList", {"playList": [..]}) reads
        // back with getMapData("playList", cls).
        JsonElement list = map.get(key);
        if (list == null || list.isJsonNull()) {
            return null;
        }
        // getParameterized builds List<cls> at runtime, because erasure leaves no List<T> type.
        // Without it Gson would return maps rather than cls objects.
        return new Gson().fromJson(list, TypeToken.getParameterized(List.class, cls).getType());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);
    }
}
