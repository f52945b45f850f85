/*
 * Opens the layout picker in two ways and checks what a tap does. From home tile 5 it shows a back
 * button, asks for the soft keyboard and loads an ad. Taps there switch the letters of a keyboard
 * that is already running. Launched with the "back" extra set to false, it hides that button, and
 * a tap stores the layout, starts HomeActivity and finishes.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTypeActivityTest {

    @Test
    public void fromHomeItOpensTheKeyboardAndATapSwitchesItsLayout() throws Exception {
        ViewGroup keyboard = Screens.startKeyboard();
        // A fresh keyboard with nothing stored starts with "ئ", the same first letter as the
        // "kurdish" tag in KeyboardServiceTest.
        assertEquals("ئ", Screens.keys(keyboard).get(0).getText().toString());
        KeyboardTypeActivity layouts = Screens.open(5);
        assertEquals(View.VISIBLE, layouts.findViewById(R.id.back_btn_keyboard_type).getVisibility());
        // The InputMethodManager shadow records that the screen asked for the soft input to be
        // shown.
        assertTrue(shadowOf(layouts.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        Screens.idle();
        assertEquals(View.VISIBLE, layouts.findViewById(R.id.my_template).getVisibility());

        RecyclerView list = layouts.findViewById(R.id.rvKeyboardType);
        Screens.row(list, 0).performClick();
        // The fallback "kurdish" differs from the value read, so "kurdi" must have been stored by
        // the tap on row 0.
        assertEquals("kurdi", PreferenceUtils.getInstance(layouts).getStringValue("keyboard_type", "kurdish"));
        // The same input view, started before the screen opened, now shows "q", so the layout
        // changes in place.
        assertEquals("q", Screens.keys(keyboard).get(0).getText().toString());
        Screens.row(list, 1).performClick();
        // Row 1 gives "ق", the first letter of the "kudish_iran" tag.
        assertEquals("ق", Screens.keys(keyboard).get(0).getText().toString());
    }

    @Test
    public void withoutBackATapGoesOnToHome() {
        Intent intent = new Intent().putExtra("back", false);
        KeyboardTypeActivity layouts = Robolectric.buildActivity(KeyboardTypeActivity.class, intent).setup().get();
        assertEquals(View.GONE, layouts.findViewById(R.id.back_btn_keyboard_type).getVisibility());
        // Row 2 is the "kurdish" layout, which the fallback of "" below proves was stored.
        Screens.row(layouts.findViewById(R.id.rvKeyboardType), 2).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(layouts).getNextStartedActivity().getComponent().getClassName());
        assertTrue(layouts.isFinishing());
        assertEquals("kurdish", PreferenceUtils.getInstance(layouts).getStringValue("keyboard_type", ""));
    }
}
