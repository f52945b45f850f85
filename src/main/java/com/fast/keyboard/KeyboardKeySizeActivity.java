/*
 * Lets the user pick a keyboard key size from a two-column grid of four or five options, each
 * tagged with a numeric id from 1 to 5 for KeyboardKeySizeAdapter. onCreate first requests a
 * native ad from AdMob or, when that flag is off, from Facebook. It then registers an item-click
 * listener on the application object and builds the grid. The listener shows a Facebook
 * interstitial on every click and, if the keyboard is not yet selected, also opens the enable
 * dialog. openHideKeyboard alternates the soft keyboard and its icon on each tap.
 */
package com.fast.keyboard;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.fast.keyboard.adapter.KeyboardKeySizeAdapter;
import com.fast.keyboard.facebook.FacebookAdsInterstitialAd;
import com.fast.keyboard.listener.OnItemRecyclerViewClick;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.CustomEnableDialogClass;
import com.fast.keyboard.utils.ResizingIDAndImages;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;

public class KeyboardKeySizeActivity extends AppCompatActivity {
    RecyclerView.LayoutManager mLayoutManager;
    KeyboardKeySizeAdapter mAdapter;
    RecyclerView mRecyclerView;

    private ImageView showHideImage;

    private int flag = 0;
    private InputMethodManager imm = null;

    /**
     * Starts at -1, so the first tap makes it 0 and takes the even, hide-icon branch.
     */
    private int keyboardCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_size);
        // AdMob wins when both status flags are set. Facebook is tried only when AdMob's flag is
        // off, and with both off the ad views are left untouched.
        if (Constants.getAdIds(this).isAdmob_status()) {
            loadNativeAd();
        } else if (Constants.getAdIds(this).isFacebook_status()) {
            showNativeBanner();
        }
        showHideImage = findViewById(R.id.showHideKeyboard);

        // The empty catch swallows a failed cast or listener registration, and clicks on sizes
        // then get no listener; the grid below is still built.
        try {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            MyApplication globV = (MyApplication) this.getApplicationContext();
            globV.setOnItemRecyclerViewClick(new OnItemRecyclerViewClick() {
                @Override
                public void onItemClick(int position) {

                    // The interstitial is shown before the enable check, so it appears on every
                    // click whether or not the keyboard is enabled.
                    FacebookAdsInterstitialAd.getDefaultInstance(KeyboardKeySizeActivity.this).showFbinterstistial();
                    boolean isEnabled = Constants.isKeyboardSelected(KeyboardKeySizeActivity.this);
                    if (!isEnabled) {
                        new CustomEnableDialogClass(KeyboardKeySizeActivity.this).show();
                    }

                }

            });
        } catch (Exception e) {

        }
        mRecyclerView = findViewById(R.id.keyboard_size_recycler);
        ArrayList<ResizingIDAndImages> sizes = new ArrayList<>();
        // The second argument is the id the adapter receives for each size: 1 default, 2 small, 3
        // medium, 4 large and 5 largest, added in that order.
        sizes.add(new ResizingIDAndImages(getString(R.string.size_default), 1, R.drawable.ic_default_size));
        sizes.add(new ResizingIDAndImages(getString(R.string.size_small), 2, R.drawable.ic_small));
        sizes.add(new ResizingIDAndImages(getString(R.string.size_medium), 3, R.drawable.ic_medium));
        sizes.add(new ResizingIDAndImages(getString(R.string.size_large), 4, R.drawable.ic_large));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Largest is offered only when width and height both exceed 500 pixels. A 1080 x 1920
        // screen gets five options, while a 480 x 800 one gets four because 480 is not above 500.
        if ((displayMetrics.widthPixels > 500) && (displayMetrics.heightPixels > 500))
            sizes.add(new ResizingIDAndImages(getString(R.string.size_largest), 5, R.drawable.ic_largest));

        mAdapter = new KeyboardKeySizeAdapter(KeyboardKeySizeActivity.this, sizes);
        mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The back arrow goes through onBackPressed, which just finishes this screen.
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());


    }

    public void onBackPressed() {
        this.finish();

    }


    @Override
    public void finish() {
        super.finish();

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

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, Constants.getAdIds(this).getNative_id());
        // Each delivered native ad gets a white-background template style, is made visible and is
        // bound.
        builder.forUnifiedNativeAd(ad -> {

            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(getResources().getColor(R.color.white))).build();
            TemplateView template = findViewById(R.id.my_template);
            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(ad);

        });

        // Load failures are only logged, and the template keeps its previous visibility.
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

        // No request is made when the Facebook native banner id is null.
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

                    // Old children are cleared before adding, so repeated loads leave one banner
                    // in the container.
                    View adView = NativeBannerAdView.render(KeyboardKeySizeActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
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
}
