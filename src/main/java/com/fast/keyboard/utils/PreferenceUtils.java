/*
 * Thin typed wrapper over one private SharedPreferences file. Each getInstance call makes a new
 * wrapper, but all of them reach the same file through the application context, so a value written
 * by a settings screen is seen by the keyboard service.
 */
package com.fast.keyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file that the screens write and the keyboard
 * reads.
 */
public class PreferenceUtils {
    private static final String PREFERENCES_NAME = "keyboard_preferences";
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        // Using the application context means the wrapper keeps no activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance(Context context) {
        // Nothing is cached; each call returns a fresh wrapper over the same file.
        return new PreferenceUtils(context);
    }

    public void setValue(String key, boolean value) {
        // apply writes to disk in the background, but the in-memory value is visible to reads at
        // once. So a refresh called right after setValue sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * A null value removes the key, so readers get their default again.
     */
    public void setValue(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Returns the default when the key is missing; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public boolean getBoolanValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
