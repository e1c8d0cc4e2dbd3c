// Stand-in for AppLovin MAX's public native ad view (AppLovin MAX, not served): the view a native ad is shown in.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    /** A view laid out by the named template; the stand-in has none, so the caller fills it. */
    public MaxNativeAdView(String templateName, Context context) {
        super(context);
    }
}
