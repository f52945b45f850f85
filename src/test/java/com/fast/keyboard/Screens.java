/*
 * Helpers shared by the tests, kept as static methods and state. Each screen is reached by
 * building a fresh HomeActivity, tapping a tile and taking the intent that Robolectric recorded,
 * then building the named activity with that intent. startKeyboard creates a new KeyboardService
 * and keys flattens its rows into one list. The two shadows replace system calls with static
 * counters, which tests must reset because they outlive each test.
 */
package com.fast.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reaches the app's screens the way a user does, from HomeActivity, and holds the running keyboard.
 */
final class Screens {
    private Screens() {
    }

    static HomeActivity home() {
        // setup() runs the activity through create, start, resume and visible, so its views are
        // laid out and their children can be read.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the home tile and returns the intent that it started. */
    static Intent tapHomeTile(int tile) {
        // Each call builds a new home screen and taps its own grid.
        RecyclerView grid = home().findViewById(R.id.home_recycler);
        grid.getChildAt(tile).performClick();
        // The recorded intent is removed from the queue. The result is null if the tap started
        // nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(int tile) throws ClassNotFoundException {
        Intent intent = tapHomeTile(tile);
        // The cast is not checked here. A caller whose T differs from the class the tile opens
        // gets a ClassCastException at its own assignment.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // The tile's intent is passed on, so the screen sees the same extras as after a real tap.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle() {
        // Runs the tasks that are waiting on the main looper, such as ad loads and toasts posted
        // during setup or clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void enableKeyboard() {
        Context context = RuntimeEnvironment.getApplication();
        InputMethodInfo info = new InputMethodInfo(context.getPackageName(), KeyboardService.class.getName(), "Fast Keyboard", null);
        // Replaces the enabled list so that this app's keyboard is the only enabled input method.
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(info));
    }

    /** The keyboard as the system starts it, with its input view. */
    static ViewGroup startKeyboard() {
        // Every call creates a separate service, and the ones created earlier are not destroyed.
        return (ViewGroup) Robolectric.buildService(KeyboardService.class).create().get().onCreateInputView();
    }

    static List<TextView> keys(ViewGroup keyboard) {
        List<TextView> keys = new ArrayList<>();
        // Every child of the keyboard must be a row ViewGroup and every child of a row a TextView,
        // or the casts throw. Keys are listed row by row, so index 0 is the first key of the first
        // row.
        for (int row = 0; row < keyboard.getChildCount(); row++) {
            ViewGroup rowView = (ViewGroup) keyboard.getChildAt(row);
            for (int key = 0; key < rowView.getChildCount(); key++) {
                keys.add((TextView) rowView.getChildAt(key));
            }
        }
        return keys;
    }

    static View row(RecyclerView list, int position) {
        // A position that is not laid out has no view holder, and this line then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Records the input-method picker, which Robolectric does not show. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        static int pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            // The call is counted only, and super is not called.
            pickerShown++;
        }
    }

    /** Records key-click sounds, which Robolectric does not play. */
    @Implements(AudioManager.class)
    public static class SoundShadow extends ShadowAudioManager {
        static int soundsPlayed;

        @Implementation
        protected void playSoundEffect(int effectType) {
            // Counts the sound without calling super.
            soundsPlayed++;
        }
    }
}
