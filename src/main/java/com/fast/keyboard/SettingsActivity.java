/*
 * Binds two switches to boolean preferences. Each switch shows the stored value, defaulting to
 * off, and writes the new value as soon as it is toggled, so there is no save step.
 */
package com.fast.keyboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

/**
 * Key-press sound and vibration switches; the keyboard reads them on each key press.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.back_btn).setOnClickListener(view -> finish());
        bindSwitch(R.id.switchKeySound, Constants.KEY_SOUND);
        bindSwitch(R.id.switchKeyVibration, Constants.KEY_VIBRATION);
    }

    /**
     * The switch is set before its listener is attached, so loading the stored state does not
     * write it back.
     */
    private void bindSwitch(int id, String key) {
        SwitchCompat keySwitch = findViewById(id);
        keySwitch.setChecked(PreferenceUtils.getInstance(this).getBoolanValue(key, false));
        keySwitch.setOnCheckedChangeListener((button, isChecked) -> PreferenceUtils.getInstance(this).setValue(key, isChecked));
    }
}
