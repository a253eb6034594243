/*
 * Reads and writes the cast module's settings in the private file scrcpy_config through one
 * instance. putObject picks the editor method by the value's runtime type, and the typed getters
 * return the given default when the key is absent. getDeviceId reads the system's ANDROID_ID
 * instead of a stored value.
 */
package com.ixdelin.scrcpy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.ixdelin.scrcpy.ServerApplication;

/**
 * Settings of the cast module, kept in one SharedPreferences file.
 */
public final class SPUtil {
    private static SPUtil instance;

    private final Context context;
    private final SharedPreferences preferences;

    private SPUtil(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("scrcpy_config", Context.MODE_PRIVATE);
    }

    /**
     * Built on the first call from ServerApplication.context, and synchronized so that concurrent
     * first calls share one instance.
     */
    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil(ServerApplication.context);
        }
        return instance;
    }

    /**
     * Stores a Boolean, Integer or Float as such; any other value as its text.
     */
    public void putObject(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types other than Boolean, Integer and Float are stored as text. For example,
            // putObject("k", 5L) stores "5", which only getString reads back.
            editor.putString(key, value != null ? value.toString() : null);
        }
        // apply commits the edit in the background, so a failed write is not reported to the
        // caller.
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
