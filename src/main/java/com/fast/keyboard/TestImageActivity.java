package com.fast.keyboard;

import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.adapter.ThemeAdapter;
import com.fast.keyboard.model.Theme;
import com.fast.keyboard.utils.AdsClass;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.CustomEnableDialogClass;

import java.util.ArrayList;

/**
 * Theme picker: the shipped themes in a two-column grid, with ThemeAdapter's ad row taking the
 * full width at index 4, and a text field to try the keyboard.
 */
public class TestImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_image);
        AdsClass.getInstance().loadAd(this);

        // Picking a theme while the keyboard is not enabled shows the enable dialog.
        ((MyApplication) getApplicationContext()).setOnItemRecyclerViewClick(position -> {
            if (!Constants.isKeyboardSelected(this)) {
                new CustomEnableDialogClass(this).show();
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(view -> finish());

        String[] names = getResources().getStringArray(R.array.theme_names);
        String[] backgrounds = getResources().getStringArray(R.array.theme_backgrounds);
        TypedArray thumbs = getResources().obtainTypedArray(R.array.theme_thumbs);
        ArrayList<Theme> themes = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            themes.add(new Theme(i + 1, names[i], thumbs.getResourceId(i, 0), backgrounds[i]));
        }
        thumbs.recycle();
        // ThemeAdapter binds an ad row, not a theme, at index 4.
        themes.add(ThemeAdapter.ITEMS_PER_AD - 1, null);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position + 1) % ThemeAdapter.ITEMS_PER_AD == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        RecyclerView rvThemes = findViewById(R.id.rvThemes);
        rvThemes.setLayoutManager(layoutManager);
        rvThemes.setAdapter(new ThemeAdapter(this, themes));
    }
}
