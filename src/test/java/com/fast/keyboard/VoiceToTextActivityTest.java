/*
 * Opens the voice screen from home tile 3. The microphone button starts speech recognition, and
 * Robolectric's activity shadow records that intent and later feeds results back to the screen. A
 * good result appends the first word to the field, a cancelled one shows the speech_failed toast,
 * and when no recognizer can be found the speech_not_available toast is shown.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VoiceToTextActivityTest {

    @Test
    public void theMicStartsRecognitionAndTheWordsAppearInTheField() throws Exception {
        VoiceToTextActivity voice = Screens.open(3);
        voice.findViewById(R.id.btnMic).performClick();
        // The recognition request is only recorded and never run, so the results below are handed
        // back by hand.
        ShadowActivity.IntentForResult recognition = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognition.intent.getAction());

        // The result list holds a single word.
        Intent words = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("slaw")));
        shadowOf(voice).receiveResult(recognition.intent, Activity.RESULT_OK, words);
        shadowOf(voice).receiveResult(recognition.intent, Activity.RESULT_OK, words);
        // Trace: the first result fills the field with "slaw", and the second appends " slaw".
        assertEquals("slaw slaw", ((EditText) voice.findViewById(R.id.voiceText)).getText().toString());

        // A cancelled result carries no data, and the screen answers with the failure toast.
        shadowOf(voice).receiveResult(recognition.intent, Activity.RESULT_CANCELED, null);
        assertEquals(voice.getString(R.string.speech_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutARecognizerItSaysSo() throws Exception {
        VoiceToTextActivity voice = Screens.open(3);
        // From here on, an intent with no resolver fails to start, as on a device without a
        // recognizer, so the screen must report that with a toast.
        shadowOf(voice.getApplication()).checkActivities(true);
        voice.findViewById(R.id.btnMic).performClick();
        assertEquals(voice.getString(R.string.speech_not_available), ShadowToast.getTextOfLatestToast());
    }
}
