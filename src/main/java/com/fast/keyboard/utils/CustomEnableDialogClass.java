/*
 * Dialog with one button that opens the system input-method settings and then dismisses itself,
 * leaving the actual enabling to the user.
 */
package com.fast.keyboard.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.fast.keyboard.R;

/**
 * Shown while the keyboard is not enabled: its button opens the system's input-method settings.
 */
public class CustomEnableDialogClass extends Dialog {
    public CustomEnableDialogClass(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enable_keyboard);
        findViewById(R.id.btnEnableKeyboard).setOnClickListener(view -> {
            getContext().startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            // Dismissing after the start keeps the dialog from still showing when the user returns
            // from settings.
            dismiss();
        });
    }
}
