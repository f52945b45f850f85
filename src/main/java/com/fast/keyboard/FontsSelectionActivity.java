/*
 * Shows the font choices in a two-column grid with full-width null slots mixed in, and lets the
 * user reset the keyboard font. onCreate loads an interstitial, registers an item-click listener
 * on the application object and builds the grid. The listener shows an enable dialog until the
 * keyboard is selected, and otherwise shows the interstitial. fontsDefaultClick clears the stored
 * font path, tells the application to refresh keyboard fonts, and rebuilds the grid through
 * setRecyclerView, which refills the shared list each time.
 */
package com.fast.keyboard;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.adapter.FontsSelectionAdapter;
import com.fast.keyboard.listener.OnItemRecyclerViewClick;
import com.fast.keyboard.model.Fonts;
import com.fast.keyboard.utils.AdsClass;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.CustomEnableDialogClass;
import com.fast.keyboard.utils.PreferenceUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class FontsSelectionActivity extends AppCompatActivity {
    private MyApplication globV;
    private ImageView showHideImage;
    private Boolean isAdLoading = false;
    private RecyclerView recyclerView = null;

    private ProgressBar loadFont = null;
    private int flag = 0;
    ArrayList<Fonts> list;
    /**
     * Starts at -1, so the first openHideKeyboard call raises it to 0, an even count, and takes
     * the hide branch.
     */
    private int keyboardCount = -1;
    private Realm realm = null;
    AdsClass adsClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        // The interstitial is loaded here, and the click listener below only shows it.
        adsClass = AdsClass.getInstance();
        adsClass.loadAd(this);

        setContentView(R.layout.activity_fonts);
        showHideImage = findViewById(R.id.showHideKeyboard);

        // The catch is empty, so a failed cast or listener registration is swallowed: clicks then
        // get no listener, but the grid is still built.
        try {
            globV = (MyApplication) this.getApplicationContext();
            globV.setOnItemRecyclerViewClick(new OnItemRecyclerViewClick() {
                @Override
                public void onItemClick(int position) {
                    boolean isEnabled = Constants.isKeyboardSelected(FontsSelectionActivity.this);
                    if (!isEnabled) {
                        new CustomEnableDialogClass(FontsSelectionActivity.this).show();
                    } else {

                        if (!checkTheme) {
                            checkTheme = true;
                        }
                        adsClass.showInterstitial(FontsSelectionActivity.this);

                    }

                }

            });

        } catch (Exception e) {

        }

        findViewById(R.id.back_btn_settings).setOnClickListener(view -> onBackPressed());

        loadFont = findViewById(R.id.loadingFonts);
        recyclerView = findViewById(R.id.rvFonts);
        setRecyclerView();

    }

    public void onBackPressed() {
        this.finish();
    }

    private void setRecyclerView() {

        // loadFonts appends to this same field instead of building a new list, so clearing first
        // keeps a rebuild from fontsDefaultClick from doubling every entry and its null slots.
        list.clear();
        list = loadFonts();
        // every fifth slot gets a null entry that spans the full row
        for (int i = 0; i <= list.size(); i++) {
            // list.size() is read again on each pass, so every insertion extends the loop, and the
            // bound i <= size lets a null land at the very end. The (i + 1) != 1 test matters only
            // if ITEMS_PER_AD is 1, where it keeps index 0 a font.
            if ((i + 1) % FontsSelectionAdapter.ITEMS_PER_AD == 0 && ((i + 1) != 1)) {
                list.add(i, null);
            }
        }
        FontsSelectionAdapter adapter = new FontsSelectionAdapter(this, list);
        GridLayoutManager mGridLayout = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mGridLayout);
        recyclerView.setAdapter(adapter);

        mGridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Applies the same index test as the insertion loop, so the null slots take both
                // of the two columns and each font cell takes one.
                return (position + 1) % FontsSelectionAdapter.ITEMS_PER_AD == 0 && ((position + 1) != 1) ? mGridLayout.getSpanCount() : 1;
            }
        });
    }

    public ArrayList<Fonts> loadFonts() {

        // The Default entry carries an empty path, unlike the asset file names of the others.
        list.add(new Fonts("Default", R.drawable.ic_default_font, ""));
        list.add(new Fonts("Font 1", R.drawable.adlinnaka_preview, "adlinnaka.ttf"));
        list.add(new Fonts("Font 2", R.drawable.chameron_preview, "chameron.ttf"));
        list.add(new Fonts("Font 3", R.drawable.contserrat_preview, "contserrat.ttf"));
        list.add(new Fonts("Font 4", R.drawable.darkgosht_preview, "darkgosht.ttf"));
        list.add(new Fonts("Font 5", R.drawable.inkfree_preview, "inkfree.ttf"));
        list.add(new Fonts("Font 6", R.drawable.king_preview, "king.ttf"));
        list.add(new Fonts("Font 7", R.drawable.morpheus_preview, "morpheus.ttf"));
        list.add(new Fonts("Font 8", R.drawable.qallos_preview, "qallos.ttf"));

        return list;

    }


    public void fontsDefaultClick(View v) {

        // Stores null as the font path, then asks the application to reapply fonts.
        PreferenceUtils.getInstance(this).setValue("font_path", null);
        globV.onUpdateKeyboardFonts();
        Toast.makeText(globV, getString(R.string.default_font_applied), Toast.LENGTH_SHORT).show();
        setRecyclerView();

    }

    public void openHideKeyboard(View view) {
        keyboardCount++;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Even counts set the hide icon and toggle with HIDE_IMPLICIT_ONLY; odd counts set the
            // show icon and toggle with SHOW_IMPLICIT. Taps one, two and three give counts 0, 1
            // and 2, so hide, show, hide, whatever the keyboard's real state.
            if (keyboardCount % 2 == 0) {

                showHideImage.setImageResource(R.drawable.ic_hide);


                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                showHideImage.setImageResource(R.drawable.ic_show);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }


    }

    private boolean checkTheme = false;


    @Override
    public void finish() {
        super.finish();

    }

}
