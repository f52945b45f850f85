// Stand-in for the Facebook Audience Network SDK, which Maven Central does not serve: the
// callbacks that every ad listener has.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
