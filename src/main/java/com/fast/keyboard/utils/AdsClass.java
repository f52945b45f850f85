/*
 * Keeps one shared ad manager that loads and shows full-screen interstitial ads, with AdMob tried
 * first and Facebook Audience Network as the fallback. loadAd stores the context and reads the ad
 * settings from Constants.getAdIds, then starts whichever network's load those settings allow.
 * showInterstitial shows whichever ad is ready, checking AdMob before Facebook; if neither is
 * ready, it starts a new load instead. When either ad is closed, it is loaded again, so a later
 * show call can find one ready.
 */
package com.fast.keyboard.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.fast.keyboard.model.AdsIds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsClass implements InterstitialAdListener {
    /**
     * Created on the first getInstance call and reused afterwards, so both ad objects and the
     * settings persist across callers.
     */
    private static AdsClass _instance;
    AdsIds adsIds;
    Context context;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd mFbInterstitalAd;

    public static AdsClass getInstance() {
        if (_instance == null)
            _instance = new AdsClass();
        return _instance;
    }


    public void loadAd(Context context) {
        this.context = context;
        adsIds = Constants.getAdIds(context);

        // One AdMob ad is kept, so a load still in progress or an ad ready to show is not lost.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);

            interstitialAd.setAdUnitId(adsIds.getInterstitial_id());
        }
        // With no AdMob unit id, or with AdMob turned off, loading goes straight to Facebook, but
        // only when its flag is on.
        if (adsIds.getInterstitial_id() != null) {
            if (adsIds.isAdmob_status()) {
                // Skips a new request while one is loading or an ad is already waiting, so
                // requests are not stacked.
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("TAG", "onAdLoaded: ");

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e("TAG", "onAdFailedToLoad: " + errorCode);
                            // A failed AdMob load falls back to Facebook when that network is
                            // enabled.
                            if (adsIds.isFacebook_status()) {
                                loadFbInterstitial(context);
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Requests the next AdMob ad as soon as the current one is closed.
                            interstitialAd.loadAd(new AdRequest.Builder().build());

                        }
                    });
                }
            } else if (adsIds.isFacebook_status()) {
                loadFbInterstitial(context);
            }
        } else {
            if (adsIds.isFacebook_status()) {
                loadFbInterstitial(context);
            }
        }

    }

    public void loadFbInterstitial(Context context) {
        // Reads the settings here when loadAd has not run yet, so this method can be called on its
        // own.
        if (adsIds == null) {
            adsIds = Constants.getAdIds(context);
        }
        // Creates and loads the Facebook ad at most once; later calls do nothing once the object
        // exists.
        if (mFbInterstitalAd == null && adsIds.isFacebook_status()) {
            mFbInterstitalAd = new com.facebook.ads.InterstitialAd(context, adsIds.getFb_interstitial_id());
            mFbInterstitalAd.loadAd(mFbInterstitalAd.buildLoadAdConfig().withAdListener(this).build());
        }
    }

    public void showInterstitial(Context context) {
        // AdMob wins when both ads are loaded.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (mFbInterstitalAd != null && mFbInterstitalAd.isAdLoaded()) {
            mFbInterstitalAd.show();
        } else {
            loadAd(context);
        }
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloads the same Facebook ad object after it is dismissed, with this class as its
        // listener again.
        mFbInterstitalAd.loadAd(mFbInterstitalAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "onError: " + adError.getErrorCode());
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
