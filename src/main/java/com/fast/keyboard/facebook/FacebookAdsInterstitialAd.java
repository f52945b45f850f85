/*
 * Lazily created singleton around one Facebook Audience Network interstitial, bound to the
 * application context so it outlives the screen that first asks for it. showFbinterstistial shows
 * the ad if it has loaded. If no ad object exists yet and Facebook ads are switched on, the same
 * call creates one and starts loading, so that call shows nothing and a later call can show it.
 * After a shown ad is dismissed, the same object loads its next ad.
 */
package com.fast.keyboard.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fast.keyboard.utils.Constants;

/**
 * One shared Facebook interstitial. A show finds it loaded or starts the load for the next one,
 * and a dismissed ad is loaded again.
 */
public class FacebookAdsInterstitialAd implements InterstitialAdListener {
    private static FacebookAdsInterstitialAd defaultInstance;
    private final Context context;
    private InterstitialAd interstitialAd;

    private FacebookAdsInterstitialAd(Context context) {
        this.context = context;
    }

    public static FacebookAdsInterstitialAd getDefaultInstance(Context context) {
        if (defaultInstance == null) {
            // Only the application context is kept, so the singleton holds no activity.
            defaultInstance = new FacebookAdsInterstitialAd(context.getApplicationContext());
        }
        return defaultInstance;
    }

    public void showFbinterstistial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (interstitialAd == null && Constants.getAdIds(context).isFacebook_status()) {
            interstitialAd = new InterstitialAd(context, Constants.getAdIds(context).getFb_interstitial_id());
            load();
        }
    }

    private void load() {
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        load();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Load errors are only logged; nothing here schedules a retry.
        Log.e("FBAudienceNetwork", "Interstitial failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
