/*
 * Robolectric tests of the font screen with a running keyboard. The first follows a tapped font
 * from the stored font_path through the applied and apply marks to the typeface of the keyboard's
 * first key. It checks that both row 0 and the default button clear the font, and that the ad row
 * at index 4 keeps one ad view after rebinding. The second checks that the show/hide button
 * toggles the soft input and swaps its icon.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontsSelectionActivityTest {

    /**
     * Reads which drawable resource the row's font button was set from, to tell the applied mark
     * from the apply mark.
     */
    private static int mark(RecyclerView list, int position) {
        return shadowOf(((ImageView) Screens.row(list, position).findViewById(R.id.imgBtnFont)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aTappedFontIsStoredMarkedAndDrawnByTheKeyboardUntilDefaultClearsIt() throws Exception {
        // The keyboard is enabled first so taps apply fonts instead of showing the enable dialog.
        Screens.enableKeyboard();
        ViewGroup keyboard = Screens.startKeyboard();
        FontsSelectionActivity fonts = Screens.open(1);
        RecyclerView list = fonts.findViewById(R.id.rvFonts);
        // Eleven entries, counting the ad row.
        assertEquals(11, list.getAdapter().getItemCount());
        Screens.idle();
        // Index 4 holds the ad row, whose frame must contain exactly one ad view.
        assertEquals(1, ((FrameLayout) Screens.row(list, 4).findViewById(R.id.framelayoutAds)).getChildCount());

        Screens.row(list, 2).performClick();
        Screens.idle();
        assertEquals("Font Applied Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("chameron.ttf", PreferenceUtils.getInstance(fonts).getStringValue("font_path", ""));
        // Only the tapped row shows the applied mark; row 0 keeps the apply mark.
        assertEquals(R.drawable.resource_applied_icon, mark(list, 2));
        assertEquals(R.drawable.resource_apply_icon, mark(list, 0));
        // A font loaded from assets is a different Typeface object, so inequality with DEFAULT
        // shows the keyboard picked it up.
        assertNotEquals(Typeface.DEFAULT, Screens.keys(keyboard).get(0).getTypeface());

        // Row 0 is the default font, whose empty path resets the keyboard to Typeface.DEFAULT.
        Screens.row(list, 0).performClick();
        assertEquals("", PreferenceUtils.getInstance(fonts).getStringValue("font_path", ""));
        assertEquals(Typeface.DEFAULT, Screens.keys(keyboard).get(0).getTypeface());

        Screens.row(list, 3).performClick();
        assertEquals("contserrat.ttf", PreferenceUtils.getInstance(fonts).getStringValue("font_path", ""));
        Screens.idle();
        // Checked again after rows were rebound, so a rebind must not add a second ad view.
        assertEquals(1, ((FrameLayout) Screens.row(list, 4).findViewById(R.id.framelayoutAds)).getChildCount());
        // The separate default button must give the same result as row 0 but with its own toast.
        fonts.findViewById(R.id.fontsDefault).performClick();
        assertEquals(fonts.getString(R.string.default_font_applied), ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceUtils.getInstance(fonts).getStringValue("font_path", ""));
        assertEquals(Typeface.DEFAULT, Screens.keys(keyboard).get(0).getTypeface());
    }

    @Test
    public void showHideButtonTogglesTheKeyboard() throws Exception {
        FontsSelectionActivity fonts = Screens.open(1);
        ImageView showHide = fonts.findViewById(R.id.showHideKeyboard);
        ShadowInputMethodManager imm = shadowOf(fonts.getSystemService(android.view.inputmethod.InputMethodManager.class));
        // The first tap must show the soft input and switch the icon to the hide picture.
        showHide.performClick();
        assertTrue(imm.isSoftInputVisible());
        assertEquals(R.drawable.ic_hide, shadowOf(showHide.getDrawable()).getCreatedFromResId());
        // A second tap must hide the input and restore the show icon.
        showHide.performClick();
        assertEquals(false, imm.isSoftInputVisible());
        assertEquals(R.drawable.ic_show, shadowOf(showHide.getDrawable()).getCreatedFromResId());
    }
}
