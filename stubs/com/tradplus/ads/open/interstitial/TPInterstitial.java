// Stand-in for TradPlus's TPInterstitial (the TradPlus SDK is not served): loads a placeholder ad
// at once and shows it full screen, reporting impression, click and close to its listener.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;

import adstandin.PlaceholderAd;

public class TPInterstitial {
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public TPInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(new TPAdInfo(adUnitId));
        }
    }

    public void showAd(Activity activity, String sceneId) {
        ready = false;
        TPAdInfo info = new TPAdInfo(adUnitId);
        // reports to the listener set at the time; none after onDestroy
        PlaceholderAd.showFullScreen(activity, () -> {
            if (listener != null) listener.onAdImpression(info);
        }, () -> {
            if (listener != null) listener.onAdClicked(info);
        }, () -> {
            if (listener != null) listener.onAdClosed(info);
        });
    }

    public void onDestroy() {
        listener = null;
        ready = false;
    }
}
