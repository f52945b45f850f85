/*
 * Shared preference keys plus static helpers that turn resource arrays and booleans into model
 * objects and check whether this package's keyboard is enabled. Each helper reads resources or
 * system services afresh on each call and keeps no state.
 */
package com.fast.keyboard.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.fast.keyboard.R;
import com.fast.keyboard.model.AdsIds;

import java.util.ArrayList;

/**
 * These preference key strings must be used by both readers and writers, since PreferenceUtils
 * keeps every setting in one file under these names.
 */
public class Constants {
    public static final String FROM_KEYBOARD = "from_keyboard";
    public static final String KEYBOARD_ADS = "keyboard_ads";
    public static final String KEYBOARD_SIZE_KEY = "keyboard_size";
    public static final String THEME_KEY = "theme_key";
    public static final String SELECTED_THEME = "selected_theme";
    public static final String ONLINE_THEME_ID = "online_theme_id";
    public static final String KEY_SOUND = "key_sound";
    public static final String KEY_VIBRATION = "key_vibration";

    /**
     * The home tiles, in the order of HomeAdapter's cases 0 to 8.
     */
    public static ArrayList<HomeIcon> GetThumbnailArray(Context context) {
        Resources resources = context.getResources();
        String[] names = resources.getStringArray(R.array.home_names);
        TypedArray icons = resources.obtainTypedArray(R.array.home_icons);
        ArrayList<HomeIcon> list = new ArrayList<>();
        // home_names and home_icons are paired by index, so they must list tiles in the same
        // order. The loop runs over the names, and a missing icon entry gives resource id 0.
        for (int i = 0; i < names.length; i++) {
            list.add(new HomeIcon(icons.getResourceId(i, 0), names[i]));
        }
        // The TypedArray is recycled only after every id has been read from it.
        icons.recycle();
        return list;
    }

    /**
     * The ad settings that ship in res/values/ads.xml.
     */
    public static AdsIds getAdIds(Context context) {
        Resources resources = context.getResources();
        // A new AdsIds is built each call, so a changed resource value is picked up without
        // restarting anything.
        return new AdsIds(resources.getBoolean(R.bool.admob_status),
                resources.getBoolean(R.bool.facebook_status),
                resources.getString(R.string.native_id),
                resources.getString(R.string.interstitial_id),
                resources.getString(R.string.fb_native_banner_id),
                resources.getString(R.string.fb_native_two_id),
                resources.getString(R.string.fb_interstitial_id));
    }

    /**
     * True once this app's keyboard is enabled in the system's input-method settings.
     */
    public static boolean isKeyboardSelected(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Enabled is not the same as being the current input method. The check passes once the
        // keyboard is switched on in settings, even while another keyboard is active.
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            // Any enabled input method from this package counts.
            if (info.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
