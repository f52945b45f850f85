/*
 * Checks that the sound and vibration switches on the settings screen, home tile 6, are stored and
 * are read again on every key press. It also checks that a reopened screen shows the stored state.
 * SoundShadow, set for the whole class, turns the key-click sound into a counter.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.SoundShadow.class)
public class SettingsActivityTest {

    @Test
    public void switchesAreStoredShownAndHonouredOnEachKeyPress() throws Exception {
        SettingsActivity settings = Screens.open(6);
        SwitchCompat sound = settings.findViewById(R.id.switchKeySound);
        SwitchCompat vibration = settings.findViewById(R.id.switchKeyVibration);
        Vibrator vibrator = (Vibrator) settings.getSystemService(Context.VIBRATOR_SERVICE);
        // The keyboard starts after the screen opens, and both read the same preferences.
        TextView key = Screens.keys(Screens.startKeyboard()).get(0);
        Screens.SoundShadow.soundsPlayed = 0;
        key.performClick();
        // Before any switch is flipped, a key press makes no sound and no vibration, so both
        // settings start off.
        assertEquals(0, Screens.SoundShadow.soundsPlayed);
        assertFalse(shadowOf(vibrator).isVibrating());

        sound.performClick();
        vibration.performClick();
        // The fallback of false means that true can only come from the clicks stored above.
        assertTrue(PreferenceUtils.getInstance(settings).getBoolanValue(Constants.KEY_SOUND, false));
        assertTrue(PreferenceUtils.getInstance(settings).getBoolanValue(Constants.KEY_VIBRATION, false));
        // The same key on the same service now sounds and vibrates, so the settings are read at
        // each press and not only when the keyboard is created.
        key.performClick();
        assertEquals(1, Screens.SoundShadow.soundsPlayed);
        assertTrue(shadowOf(vibrator).isVibrating());

        // A screen built without any intent still shows the switch on, read back from preferences.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.switchKeySound)).isChecked());
    }
}
