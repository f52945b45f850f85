/*
 * Drives the home screen under Robolectric and checks what a user sees and starts from it. The
 * nine tiles appear with their labels, the microphone permission is requested at start, and an ad
 * fills the template once the main looper runs. Each tile is tapped through Screens, which returns
 * the intent it started. The class-wide PickerShadow turns the keyboard-switch button's picker
 * call into a counter the test can read.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The shadow applies to every test in this class, so the InputMethodManager created for any of
 * them counts picker calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.PickerShadow.class)
public class HomeActivityTest {

    @Test
    public void startShowsTheNineTilesAsksForTheMicAndShowsOneAd() {
        HomeActivity home = Screens.home();
        RecyclerView grid = home.findViewById(R.id.home_recycler);
        String[] names = {"Themes", "Fonts", "Custom photo", "Voice to text", "Key size", "Keyboard layout", "Settings", "Rate us", "Share"};
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // Child i is taken as tile i, which holds only while the grid lays out all nine tiles
            // at once without scrolling.
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
        }
        // The request happens during setup, before any tap; only the first permission of the
        // latest request is checked.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // The ad check waits until after the main looper is idled, so any load posted there has
        // already delivered its ad.
        Screens.idle();
        TemplateView ad = home.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
    }

    @Test
    public void switchKeyboardButtonOpensTheInputMethodPicker() {
        // The counter is static and outlives each test, so it is reset before counting a single
        // click.
        Screens.PickerShadow.pickerShown = 0;
        Screens.home().findViewById(R.id.imgKeyboardChange).performClick();
        assertEquals(1, Screens.PickerShadow.pickerShown);
    }

    @Test
    public void tilesOpenTheirScreensTheStoreAndTheShareChooser() {
        Class<?>[] screens = {TestImageActivity.class, FontsSelectionActivity.class, CustomPhotoActivity.class,
                VoiceToTextActivity.class, KeyboardKeySizeActivity.class, KeyboardTypeActivity.class, SettingsActivity.class};
        // Tiles 0 to 6 open the app's own screens in the same order as the labels; tiles 7 and 8
        // leave the app and are checked by their data instead.
        for (int tile = 0; tile < screens.length; tile++) {
            assertEquals(screens[tile].getName(), Screens.tapHomeTile(tile).getComponent().getClassName());
        }
        assertEquals("market://details?id=com.fast.keyboard", Screens.tapHomeTile(7).getDataString());
        Intent share = Screens.tapHomeTile(8);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and its text must carry the
        // package name.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("com.fast.keyboard"));

        // Without a store app the store page opens in the browser.
        RecyclerView grid = Screens.home().findViewById(R.id.home_recycler);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only this https intent gets a resolver, the fake browser below, so it is the one start
        // that can succeed.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fast.keyboard"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // The grid came from a home screen built before checking was turned on, so only the tap
        // itself meets the missing store.
        grid.getChildAt(7).performClick();
        assertEquals(web.getDataString(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
