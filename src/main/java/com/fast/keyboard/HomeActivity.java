/*
 * Builds the home screen: a three-column grid of entries from Constants.GetThumbnailArray, a
 * button that opens the system input method picker, one native ad, and a microphone permission
 * request. onCreate chooses the ad provider once from the stored ad settings. AdMob takes
 * precedence when its status is on, Facebook is used only when AdMob is off, and with both off no
 * ad is requested. Each ad path loads asynchronously and fills its own view when the ad arrives.
 */
package com.fast.keyboard;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.fast.keyboard.adapter.HomeAdapter;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.HomeIcon;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {
    private ArrayList<HomeIcon> list;
    private RecyclerView mRecyclerView;
    private HomeAdapter mAdapter;
    ImageView imgKeyboardChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fade-in and fade-out pair as the transition for opening this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        setContentView(R.layout.activity_home);

        imgKeyboardChange = findViewById(R.id.imgKeyboardChange);
        imgKeyboardChange.setColorFilter(getResources().getColor(R.color.colorAccent));

        list = Constants.GetThumbnailArray(this);
        mRecyclerView = findViewById(R.id.home_recycler);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the application context, not this activity.
        mAdapter = new HomeAdapter(getApplicationContext(), list);
        mRecyclerView.setAdapter(mAdapter);
        imgKeyboardChange.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getSystemService can return null, and then the tap does nothing.
            if (imm != null) {
                imm.showInputMethodPicker();
            }
        });

        if (Constants.getAdIds(this).isAdmob_status()) {
            loadNativeAd();
        } else if (Constants.getAdIds(this).isFacebook_status()) {
            showNativeBanner();
        }
        // The boolean result is ignored here, and the user's answer arrives later through the
        // activity's permission callback.
        doPermAudio();
    }


    private boolean doPermAudio() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Requests only RECORD_AUDIO under request code 1 and returns false at once, because
            // the grant or denial comes asynchronously.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return false;
        }
        return true;
    }

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, Constants.getAdIds(this).getNative_id());
        // Runs for each delivered native ad: styles the template with a white main background,
        // makes it visible and binds the ad.
        builder.forUnifiedNativeAd(ad -> {

            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(getResources().getColor(R.color.white))).build();
            TemplateView template = findViewById(R.id.my_template);
            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(ad);

        });

        // A failed load is only logged with its error code, and the template is left as it was.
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

        // When no Facebook native banner id is set, nothing is requested and the container stays
        // as laid out.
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

                    // Renders the 100-height banner layout, and any views already in the container
                    // are removed first, so a repeat load replaces the old banner instead of
                    // stacking a second one.
                    View adView = NativeBannerAdView.render(HomeActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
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
