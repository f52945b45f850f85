/*
 * Checks that tapping a font row before the keyboard is enabled shows the enable dialog and that
 * its button opens the input-method settings. Once the keyboard is enabled, a second tap must show
 * no new dialog.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.utils.CustomEnableDialogClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EnableKeyboardTest {

    @Test
    public void tapsShowTheEnableDialogUntilTheKeyboardIsEnabled() throws Exception {
        FontsSelectionActivity fonts = Screens.open(1);
        RecyclerView list = fonts.findViewById(R.id.rvFonts);
        Screens.row(list, 1).performClick();
        CustomEnableDialogClass dialog = (CustomEnableDialogClass) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnEnableKeyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(fonts).getNextStartedActivity().getAction());

        Screens.enableKeyboard();
        Screens.row(list, 2).performClick();
        // The count includes the first dialog, so 1 means the second tap added none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
