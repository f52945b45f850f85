/*
 * Sends a free-form speech recognition request. When it returns, the best result is appended to
 * the text field, separated from any existing text by one space; a failed or empty result shows a
 * toast instead.
 */
package com.fast.keyboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * A mic button starts Android's speech recognition; the recognised words are added to the text
 * field.
 */
public class VoiceToTextActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult; results for any other code are ignored.
     */
    private static final int RECOGNIZE_SPEECH = 2;
    private EditText voiceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_to_text);
        voiceText = findViewById(R.id.voiceText);
        findViewById(R.id.back_btn).setOnClickListener(view -> finish());
        findViewById(R.id.btnMic).setOnClickListener(view -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            try {
                // startActivityForResult throws ActivityNotFoundException when no app handles
                // speech recognition. It is caught so the tap ends in a toast rather than a crash.
                startActivityForResult(intent, RECOGNIZE_SPEECH);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.speech_not_available, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RECOGNIZE_SPEECH) {
            return;
        }
        // A cancelled request may return no Intent, so data is checked before its extras are read.
        ArrayList<String> results = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (resultCode == RESULT_OK && results != null && !results.isEmpty()) {
            // A space is added only when the field already has text, so "hello" and a result
            // "world" become "hello world".
            if (voiceText.length() > 0) {
                voiceText.append(" ");
            }
            // Only the first, best-ranked result is used.
            voiceText.append(results.get(0));
        } else {
            Toast.makeText(this, R.string.speech_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
