// Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: native ad options
// carry nothing here.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
