/*
 * Robolectric test of the photo flow. The button must start a GET_CONTENT picker for images, and a
 * cancelled result must leave the theme unset. A real PNG delivered as a file Uri must then be
 * copied into custom_photo.png, stored as the selected theme and drawn by a running keyboard.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CustomPhotoActivityTest {

    @Test
    public void aPickedImageIsSavedAndBecomesTheKeyboardBackground() throws Exception {
        // The keyboard is started first so MyApplication has a service to tell about the new
        // theme.
        ViewGroup keyboard = Screens.startKeyboard();
        CustomPhotoActivity photo = Screens.open(2);
        photo.findViewById(R.id.btnChoosePhoto).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());

        shadowOf(photo).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        // A null default shows the key was never written by the cancelled result.
        assertNull(PreferenceUtils.getInstance(photo).getStringValue(Constants.SELECTED_THEME, null));

        File picked = new File(photo.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A blank 8 × 8 bitmap is enough for decodeStream to return a bitmap.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(photo).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File saved = new File(photo.getFilesDir(), "custom_photo.png");
        assertTrue(saved.length() > 0);
        assertEquals(saved.getAbsolutePath(), PreferenceUtils.getInstance(photo).getStringValue(Constants.SELECTED_THEME, null));
        // updateTheme loads image paths with Drawable.createFromPath, which yields a
        // BitmapDrawable.
        assertTrue(keyboard.getBackground() instanceof BitmapDrawable);
    }
}
