package com.fast.keyboard;

import android.app.Application;

import com.fast.keyboard.listener.OnItemRecyclerViewClick;

/**
 * Holds the item click listener of the screen on top and the running keyboard, which it tells
 * when a setting changes.
 */
public class MyApplication extends Application {
    private OnItemRecyclerViewClick onItemRecyclerViewClick;
    private KeyboardService keyboardService;

    public void setOnItemRecyclerViewClick(OnItemRecyclerViewClick onItemRecyclerViewClick) {
        this.onItemRecyclerViewClick = onItemRecyclerViewClick;
    }

    public void invokeThemeClickListener(int position) {
        if (onItemRecyclerViewClick != null) {
            onItemRecyclerViewClick.onItemClick(position);
        }
    }

    void setKeyboardService(KeyboardService keyboardService) {
        this.keyboardService = keyboardService;
    }

    public void onUpdateKeyboardFonts() {
        if (keyboardService != null) {
            keyboardService.updateFont();
        }
    }

    public void onFontClicked() {
        onUpdateKeyboardFonts();
    }

    /**
     * The size is stored before this is called; the keys are rebuilt from the stored settings, so
     * a changed layout shows as well.
     */
    public void onUpdateKeyboardSize(int size, boolean fromKeyboard) {
        if (keyboardService != null) {
            keyboardService.loadKeys();
        }
    }

    public void onUpdateTheme() {
        if (keyboardService != null) {
            keyboardService.updateTheme();
        }
    }
}
