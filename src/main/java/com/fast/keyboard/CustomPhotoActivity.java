/*
 * Picks an image through the system content picker, re-encodes it as a PNG named custom_photo.png
 * in the app's files directory and previews it. It then stores that file's absolute path as the
 * selected theme. It clears the shipped theme id and asks MyApplication to make a running keyboard
 * redraw its background, so the photo shows without reopening the keyboard.
 */
package com.fast.keyboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick an image with the system's picker; it is saved as a PNG in the app's files
 * and becomes the keyboard's background.
 */
public class CustomPhotoActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult; results for any other code are ignored there.
     */
    private static final int PICK_IMAGE = 1;
    private ImageView photoPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_photo);
        photoPreview = findViewById(R.id.photoPreview);
        findViewById(R.id.back_btn).setOnClickListener(view -> finish());
        findViewById(R.id.btnChoosePhoto).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes when the picker is cancelled or hands back no image.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A fixed name means each new pick overwrites the previous photo rather than adding files.
        File photo = new File(getFilesDir(), "custom_photo.png");
        // Both streams close when the block ends, even on failure. A FileNotFoundException from
        // the resolver is an IOException, so it lands in the same catch.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(photo)) {
            // decodeStream returns null for data it cannot read as an image. Turning that into an
            // IOException sends it to the failure toast, so no preference changes.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            photoPreview.setImageBitmap(bitmap);
        } catch (IOException e) {
            Toast.makeText(this, R.string.photo_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The preferences are written only after a successful save, because the keyboard reads
        // this path as an image file.
        PreferenceUtils.getInstance(this).setValue(Constants.SELECTED_THEME, photo.getAbsolutePath());
        // No shipped theme is applied any more.
        PreferenceUtils.getInstance(this).setValue(Constants.THEME_KEY, -1);
        ((MyApplication) getApplicationContext()).onUpdateTheme();
        Toast.makeText(this, R.string.photo_applied, Toast.LENGTH_SHORT).show();
    }
}
