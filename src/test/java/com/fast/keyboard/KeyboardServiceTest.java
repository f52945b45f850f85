/*
 * Tests KeyboardService directly, with no activity. Clicks on its key views commit text through an
 * input connection that is planted by reflection. The stored keyboard_type tag picks the letters,
 * and a stored size, font and theme are applied when the input view is created. After the service
 * is destroyed, theme updates sent through MyApplication no longer repaint its view.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {
    /**
     * Values written here are read by services built later in the same test, because all of them
     * use the application context.
     */
    private final PreferenceUtils preferences = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());

    /**
     * If no key carries the label, get() throws NoSuchElementException and the test fails there.
     */
    private static TextView key(List<TextView> keys, String label) {
        return keys.stream().filter(key -> key.getText().toString().equals(label)).findFirst().get();
    }

    @Test
    public void keyPressesCommitTheLayoutsLettersSpaceAndEnterAndDeleteRemovesOne() {
        KeyboardService service = Robolectric.buildService(KeyboardService.class).create().get();
        List<TextView> keys = Screens.keys((ViewGroup) service.onCreateInputView());
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The service is never bound to a field here, so its private connection field is set to
        // one made by a real EditText, whose text then receives every commit.
        ReflectionHelpers.setField(service, "mStartedInputConnection", field.onCreateInputConnection(new EditorInfo()));

        // Trace: the four letters give "سڵاو", space adds " ", "ب" is typed and then removed by
        // "⌫", and "↵" adds "\n".
        for (String label : new String[]{"س", "ڵ", "ا", "و", "space", "ب", "⌫", "↵"}) {
            key(keys, label).performClick();
        }
        assertEquals("سڵاو \n", field.getText().toString());
    }

    @Test
    public void eachLayoutTagHasItsOwnLetters() {
        // Each row holds a tag as stored, the first key's letter, and the letter of the fourth key
        // from the end.
        String[][] layouts = {{"kurdish", "ئ", "ێ"}, {"kudish_iran", "ق", "ۆ"}, {"kurdi", "q", "m"}};
        for (String[] layout : layouts) {
            preferences.setValue("keyboard_type", layout[0]);
            // A new service is started for each tag, because the tag is read when the view is
            // created.
            List<TextView> keys = Screens.keys(Screens.startKeyboard());
            assertEquals(layout[1], keys.get(0).getText().toString());
            assertEquals(layout[2], keys.get(keys.size() - 4).getText().toString());
        }
    }

    @Test
    public void itShowsTheStoredSizeFontAndThemeAndStopsListeningWhenDestroyed() {
        preferences.setValue(Constants.KEYBOARD_SIZE_KEY, 5);
        preferences.setValue("font_path", "king.ttf");
        preferences.setValue(Constants.SELECTED_THEME, "#AD1457");
        ServiceController<KeyboardService> controller = Robolectric.buildService(KeyboardService.class).create();
        ViewGroup keyboard = (ViewGroup) controller.get().onCreateInputView();
        // Size 5 is expected to make the first row 66 high.
        assertEquals(66, keyboard.getChildAt(0).getLayoutParams().height);
        // The test only proves that some font other than the default was loaded, not which one.
        assertNotEquals(Typeface.DEFAULT, Screens.keys(keyboard).get(0).getTypeface());
        // The stored "#AD1457" comes back as the opaque ARGB colour 0xFFAD1457.
        assertEquals(0xFFAD1457, ((ColorDrawable) keyboard.getBackground()).getColor());

        controller.destroy();
        preferences.setValue(Constants.SELECTED_THEME, "#000000");
        ((MyApplication) RuntimeEnvironment.getApplication()).onUpdateTheme();
        // The background keeps the old colour after the black update, which shows that the
        // destroyed service no longer listens for theme changes.
        assertEquals(0xFFAD1457, ((ColorDrawable) keyboard.getBackground()).getColor());
    }
}
