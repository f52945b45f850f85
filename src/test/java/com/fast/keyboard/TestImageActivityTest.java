/*
 * Opens the themes screen from home tile 0 with a running keyboard and checks a tap on a theme.
 * The grid holds nine items, and position 4 is an ad slot that gets a single view after the looper
 * idles. A tap on a theme shows a toast, stores its index, colour and online id, and repaints the
 * keyboard. A second tap and another idle still leave a single view in the ad slot.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestImageActivityTest {

    @Test
    public void aTappedThemeIsStoredAnnouncedAndBecomesTheKeyboardBackground() throws Exception {
        Screens.enableKeyboard();
        ViewGroup keyboard = Screens.startKeyboard();
        TestImageActivity themes = Screens.open(0);
        RecyclerView grid = themes.findViewById(R.id.rvThemes);
        assertEquals(9, grid.getAdapter().getItemCount());
        Screens.idle();
        // Once the looper idles, the ad slot at position 4 holds exactly one child.
        assertEquals(1, ((FrameLayout) Screens.row(grid, 4).findViewById(R.id.framelayoutAds)).getChildCount());

        Screens.row(grid, 1).performClick();
        assertEquals("Ocean Theme Selected!", ShadowToast.getTextOfLatestToast());
        PreferenceUtils preferences = PreferenceUtils.getInstance(themes);
        // Worked case: row 1 stores theme index 1, colour "#1565C0" and online id 2, which is its
        // position plus one.
        assertEquals(1, preferences.getIntValue(Constants.THEME_KEY, 0));
        assertEquals("#1565C0", preferences.getStringValue(Constants.SELECTED_THEME, ""));
        assertEquals(2, preferences.getIntValue(Constants.ONLINE_THEME_ID, 0));
        // The keyboard started before the screen opened now shows the opaque form of the stored
        // colour.
        assertEquals(0xFF1565C0, ((ColorDrawable) keyboard.getBackground()).getColor());
        Screens.idle();
        Screens.row(grid, 2).performClick();
        Screens.idle();
        // After another theme is chosen and the looper idles again, the slot still has one child,
        // not a second one.
        assertEquals(1, ((FrameLayout) Screens.row(grid, 4).findViewById(R.id.framelayoutAds)).getChildCount());
    }
}
