// Stand-in for Google Mobile Ads' AdView (play-services-ads is not served): a banner view that
// loads a placeholder ad at once once the SDK is initialized; a tap on it reports a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstandin.PlaceholderAd;

public class AdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (!MobileAds.initialized) {
            listener.onAdFailedToLoad(new LoadAdError(-1, "sdk not initialized"));
            return;
        }
        removeAllViews();
        View ad = PlaceholderAd.view(getContext());
        ad.setOnClickListener(v -> listener.onAdClicked());
        addView(ad);
        listener.onAdLoaded();
    }

    public void destroy() {
        removeAllViews();
    }
}
