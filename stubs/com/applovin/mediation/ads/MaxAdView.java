// Stand-in for AppLovin MAX's banner view (the SDK is not served): loading puts the shared placeholder ad
// in the view at once, no network, and reports it loaded; it never refreshes.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

import adstandin.PlaceholderAd;

public class MaxAdView extends FrameLayout {
    private final MaxAd ad;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat format, AppLovinSdk sdk, Context context) {
        super(context);
        this.ad = new com.applovin.impl.mediation.b.a_2(format, "AppLovin");
    }

    /** Extra parameters tune a network's request; the placeholder ad has none. */
    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void setPlacement(String placement) {
    }

    public void stopAutoRefresh() {
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        removeAllViews();
        addView(PlaceholderAd.view(getContext()));
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
