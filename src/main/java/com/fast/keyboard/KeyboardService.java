/*
 * Input-method service that builds its keys in code from string-array layouts and reads each
 * setting from PreferenceUtils at the moment it needs it. onCreateInputView makes the vertical
 * container and calls loadKeys, which clears and refills both that container and the keys list,
 * then applies the font and the theme. updateFont and updateTheme can also run alone later. The
 * service registers itself with MyApplication on creation and unregisters on destruction, which is
 * how the settings screens reach a running keyboard. Each key press plays the optional sound and
 * vibration before its action sends text through the current input connection.
 */
package com.fast.keyboard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * The keyboard itself: the keys of the stored layout ("keyboard_type") at the stored size, in the
 * stored font, over the stored theme. While it runs, MyApplication tells it when one of these
 * settings changes.
 */
public class KeyboardService extends InputMethodService {
    // Key heights in dp for the size ids 1 (default), 2 (small), 3 (medium), 4 (large), 5 (largest).
    private static final int[] KEY_HEIGHTS = {46, 38, 50, 58, 66};
    /**
     * Null until the first input view is created; loadKeys and updateTheme return early until
     * then.
     */
    private LinearLayout keyboardView;
    /**
     * Every key built by the last loadKeys, including the bottom row. updateFont walks this list,
     * so it is cleared together with the views.
     */
    private final ArrayList<TextView> keys = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).setKeyboardService(this);
    }

    @Override
    public void onDestroy() {
        ((MyApplication) getApplication()).setKeyboardService(null);
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        keyboardView = new LinearLayout(this);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        loadKeys();
        return keyboardView;
    }

    /**
     * Builds the rows of the stored layout and a last row of delete, space and enter.
     */
    void loadKeys() {
        // Settings screens can call this before the keyboard has ever been shown.
        if (keyboardView == null) {
            return;
        }
        keyboardView.removeAllViews();
        keys.clear();
        PreferenceUtils preferences = PreferenceUtils.getInstance(this);
        // The size id becomes an index by subtracting one, so it must be 1 to 5. For example, size
        // 3 on a density of 2.0 gives 50 × 2 = 100 px per row.
        int height = (int) (KEY_HEIGHTS[preferences.getIntValue(Constants.KEYBOARD_SIZE_KEY, 1) - 1]
                * getResources().getDisplayMetrics().density);
        // Each array entry is one row, with its letters separated by single spaces. The stored
        // type picks the array and defaults to "kurdish".
        for (String row : getResources().getStringArray(layoutRows(preferences.getStringValue("keyboard_type", "kurdish")))) {
            LinearLayout rowView = addRow(height);
            for (String letter : row.split(" ")) {
                // The lambda captures this iteration's letter, so each key commits its own label.
                addKey(rowView, letter, 1, () -> commit(letter));
            }
        }
        LinearLayout lastRow = addRow(height);
        addKey(lastRow, getString(R.string.key_delete), 1.5f, () -> {
            InputConnection inputConnection = getCurrentInputConnection();
            if (inputConnection != null) {
                // Deletes one character before the cursor.
                inputConnection.deleteSurroundingText(1, 0);
            }
        });
        // Weights 1.5, 5 and 1.5 share the bottom row, so space takes 5 / 8 of its width.
        addKey(lastRow, getString(R.string.key_space), 5, () -> commit(" "));
        // Enter runs the field's own action (search, send, ...) where it has one, else starts a new line.
        addKey(lastRow, getString(R.string.key_enter), 1.5f, () -> {
            if (!sendDefaultEditorAction(true)) {
                commit("\n");
            }
        });
        // New TextViews start with the default typeface and the cleared container keeps its old
        // background, so the font and theme are applied again after every rebuild.
        updateFont();
        updateTheme();
    }

    /**
     * Any tag other than the two matched here falls back to layout_kurdish.
     */
    private int layoutRows(String keyboardType) {
        switch (keyboardType) {
            case "kudish_iran":
                return R.array.layout_kudish_iran;
            case "kurdi":
                return R.array.layout_kurdi;
            default:
                return R.array.layout_kurdish;
        }
    }

    private LinearLayout addRow(int height) {
        LinearLayout row = new LinearLayout(this);
        // Row height is a fixed pixel value; key widths come from weights.
        keyboardView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    private void addKey(LinearLayout row, String label, float weight, Runnable action) {
        TextView key = new TextView(this);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.WHITE);
        key.setTextSize(20);
        key.setBackgroundColor(getResources().getColor(R.color.key_background));
        key.setOnClickListener(view -> {
            playKeyFeedback();
            action.run();
        });
        // Zero width with a weight splits the row by weight, so in a letter row every key has
        // weight 1 and gets an equal share.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        // These margins are raw pixels, not dp.
        params.setMargins(2, 2, 2, 2);
        row.addView(key, params);
        keys.add(key);
    }

    private void commit(String text) {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {
            // The cursor moves to just after the committed text.
            inputConnection.commitText(text, 1);
        }
    }

    /**
     * Both switches are read on each press, so a change made in SettingsActivity takes effect on
     * the next key without a rebuild.
     */
    private void playKeyFeedback() {
        PreferenceUtils preferences = PreferenceUtils.getInstance(this);
        if (preferences.getBoolanValue(Constants.KEY_SOUND, false)) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
        // Vibrates for 30 ms when the vibration switch is on.
        if (preferences.getBoolanValue(Constants.KEY_VIBRATION, false)) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(30);
        }
    }

    /**
     * The stored font_path names a file in assets/fonts; none means the default typeface.
     */
    void updateFont() {
        String fontPath = PreferenceUtils.getInstance(this).getStringValue("font_path", "");
        // An empty path selects Typeface.DEFAULT. Otherwise the name is loaded from the fonts
        // folder, so "chameron.ttf" loads fonts/chameron.ttf.
        Typeface typeface = fontPath.isEmpty() ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), "fonts/" + fontPath);
        for (TextView key : keys) {
            key.setTypeface(typeface);
        }
    }

    /**
     * The stored theme is a colour ("#RRGGBB") or the path of an image file.
     */
    void updateTheme() {
        if (keyboardView == null) {
            return;
        }
        String theme = PreferenceUtils.getInstance(this).getStringValue(Constants.SELECTED_THEME, "");
        // A value starting with "#" is parsed as a colour, any other non-empty value is read as an
        // image file path, and an empty value gets the default keyboard colour.
        if (theme.startsWith("#")) {
            keyboardView.setBackgroundColor(Color.parseColor(theme));
        } else if (!theme.isEmpty()) {
            keyboardView.setBackground(Drawable.createFromPath(theme));
        } else {
            keyboardView.setBackgroundColor(getResources().getColor(R.color.keyboard_background));
        }
    }
}
