/*
 * Opens the key-size screen from home tile 4 and checks both screen widths. On the default screen
 * it lists four sizes and shows an ad after idling. At 600dp wide it lists five. There a tap
 * stores the size, shows a toast and resizes the first row of a keyboard that is already running.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeyboardKeySizeActivityTest {

    @Test
    public void smallScreensGetFourSizesAndAnAd() throws Exception {
        KeyboardKeySizeActivity sizes = Screens.open(4);
        assertEquals(4, ((RecyclerView) sizes.findViewById(R.id.keyboard_size_recycler)).getAdapter().getItemCount());
        Screens.idle();
        assertEquals(View.VISIBLE, sizes.findViewById(R.id.my_template).getVisibility());
    }

    /**
     * This qualifier is what raises the list from four sizes to five.
     */
    @Test
    @Config(qualifiers = "w600dp-h800dp")
    public void aTappedSizeIsStoredAndChangesTheKeyHeight() throws Exception {
        Screens.enableKeyboard();
        // The keyboard is started before the screen opens, so the later height change must reach a
        // live input view.
        ViewGroup keyboard = Screens.startKeyboard();
        KeyboardKeySizeActivity sizes = Screens.open(4);
        RecyclerView list = sizes.findViewById(R.id.keyboard_size_recycler);
        assertEquals(5, list.getAdapter().getItemCount());
        // This is the first row's height before any size is chosen.
        assertEquals(46, keyboard.getChildAt(0).getLayoutParams().height);

        Screens.row(list, 3).performClick();
        assertEquals("Large keys", ShadowToast.getTextOfLatestToast());
        // Row 3 is stored as 4, its position plus one. The default of 1 is returned only when
        // nothing is stored, so reading 4 proves the tap wrote it.
        assertEquals(4, PreferenceUtils.getInstance(sizes).getIntValue(Constants.KEYBOARD_SIZE_KEY, 1));
        // The same row view grows from 46 to 58 without the keyboard being restarted.
        assertEquals(58, keyboard.getChildAt(0).getLayoutParams().height);
    }
}
