// Stand-in for AppLovin MAX's native ad loader (the SDK is not served): a load reports a placeholder native
// ad at once, no network and with no view of its own, and rendering puts the shared placeholder ad in the
// caller's view. Placeholder ads earn nothing, so no revenue is reported.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

import adstandin.PlaceholderAd;

public class MaxNativeAdLoader {
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
    }

    /** Extra parameters tune a network's request; the placeholder ad has none. */
    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void setPlacement(String placement) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        if (listener != null) {
            listener.onNativeAdLoaded(null, new com.applovin.impl.mediation.b.a_2(MaxAdFormat.NATIVE, "AppLovin"));
        }
    }

    public void render(MaxNativeAdView view, MaxAd ad) {
        view.removeAllViews();
        view.addView(PlaceholderAd.view(view.getContext()));
    }

    public void destroy(MaxAd ad) {
    }
}
