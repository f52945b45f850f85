/*
 * Lets the user choose one of three Kurdish keyboard layouts from a two-column grid, each passed
 * to KeyboardTypeAdapter with a preview image, a label and a layout key. The intent's "back" extra
 * decides the mode. When it is false, the back arrow is hidden and "intial" is stored as true;
 * otherwise the soft keyboard is forced up and "intial" is stored as false. The KEYBOARD_ADS
 * preference mirrors this screen's visibility: it is set true in onStart and onResume and false in
 * onStop and onDestroy.
 */
package com.fast.keyboard;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.fast.keyboard.adapter.KeyboardTypeAdapter;
import com.fast.keyboard.utils.AdsClass;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.KeyboardTypeModel;
import com.fast.keyboard.utils.PreferenceUtils;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;

public class KeyboardTypeActivity extends AppCompatActivity {

    /**
     * Defaults to true, so a launch with no extras at all shows the back arrow.
     */
    private boolean shouldGoBack = true;
    private InputMethodManager imm = null;

    AdsClass adsClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_keyboard_type);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);


        adsClass = AdsClass.getInstance();
        adsClass.loadAd(this);

        ImageView back = findViewById(R.id.back_btn_keyboard_type);
        if (getIntent().getExtras() != null) {
            // Bundle.getBoolean returns false for a missing key, so extras that lack "back" hide
            // the back arrow just as an explicit false does.
            shouldGoBack = getIntent().getExtras().getBoolean("back");
        }
        if (!shouldGoBack) {
            back.setVisibility(View.GONE);
        }
        if (!shouldGoBack) {

            PreferenceUtils.getInstance(this).setValue("intial", true);
        } else {
            // Only in the back-enabled mode is the soft input toggled, with SHOW_FORCED as the
            // show flag.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
            PreferenceUtils.getInstance(this).setValue("intial", false);
        }

        // AdMob takes precedence, and the Facebook banner is tried only when AdMob's status is
        // off.
        if (Constants.getAdIds(this).isAdmob_status()) {
            loadNativeAd();
        } else if (Constants.getAdIds(this).isFacebook_status()) {
            showNativeBanner();
        }


        RecyclerView rvLayouts = findViewById(R.id.rvKeyboardType);
        ArrayList<KeyboardTypeModel> types = new ArrayList<>();
        // The third argument is the layout key handed to the adapter. The order here is the grid
        // order, with Layout3 first and Layout1 last.
        types.add(new KeyboardTypeModel(
                R.drawable.keyboard_type_kurdi,
                getString(R.string.Layout3),
                "kurdi"));

        types.add(new KeyboardTypeModel(
                R.drawable.keyboard_type_kurdish_iran,
                getString(R.string.Layout2),
                "kudish_iran"));

        types.add(new KeyboardTypeModel(
                R.drawable.keyboard_type_kurdish,
                getString(R.string.Layout1),
                "kurdish"));

        KeyboardTypeAdapter typeAdapter = new KeyboardTypeAdapter(this, types);
        rvLayouts.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rvLayouts.setAdapter(typeAdapter);
        // System back only finishes, but this arrow opens HomeActivity before finishing, so it
        // lands on home whatever screen started this one.
        findViewById(R.id.back_btn_keyboard_type).setOnClickListener(v -> {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });

    }

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, Constants.getAdIds(this).getNative_id());
        // Each delivered native ad gets a white template style, is shown and is bound.
        builder.forUnifiedNativeAd(ad -> {

            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(getResources().getColor(R.color.white))).build();
            TemplateView template = findViewById(R.id.my_template);
            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(ad);

        });

        // Failures are only logged with the error code.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("TAG", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .build()
        ).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void showNativeBanner() {
        FrameLayout adContainerView = findViewById(R.id.framelayoutAds);

        // Nothing is requested when no Facebook native banner id is stored.
        if (Constants.getAdIds(this).getFb_native_banner_id() != null) {

            NativeBannerAd nativeBannerAd = new NativeBannerAd(this, Constants.getAdIds(this).getFb_native_banner_id());
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    View adView = NativeBannerAdView.render(KeyboardTypeActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                    // Prior children are removed, so a second load swaps the banner instead of
                    // adding another.
                    if (adContainerView.getChildCount() > 0) {
                        adContainerView.removeAllViews();
                    }

                    adContainerView.addView(adView);


                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(listener)
                            .build());

        }

    }

    @Override
    public void onBackPressed() {
        this.finish();

    }


    @Override
    public void finish() {
        super.finish();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onResume both set the flag, so it is true again after any return to the
        // foreground.
        PreferenceUtils.getInstance(this).setValue(Constants.KEYBOARD_ADS, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceUtils.getInstance(this).setValue(Constants.KEYBOARD_ADS, true);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop as well as onDestroy, so the flag is false whenever this screen is no
        // longer visible, even while the activity still exists.
        PreferenceUtils.getInstance(this).setValue(Constants.KEYBOARD_ADS, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceUtils.getInstance(this).setValue(Constants.KEYBOARD_ADS, false);

    }
}
