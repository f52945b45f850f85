// Stand-in for the Facebook Audience Network SDK, which Maven Central does not serve: renders a
// loaded native banner as a plain placeholder of the type's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100(100);

        private final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return NativeAdView.placeholder(context, (int) (type.height * context.getResources().getDisplayMetrics().density));
    }
}
