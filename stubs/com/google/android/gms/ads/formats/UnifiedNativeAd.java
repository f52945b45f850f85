// Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: the placeholder
// native ad that AdLoader delivers.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
