// Stand-in for AnyThink's ATInterstitial (the AnyThink SDK is not served): loads a placeholder ad
// at once and shows it full screen, reporting show, click and close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import adstandin.PlaceholderAd;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (ATSDK.appId == null) {
            listener.onInterstitialAdLoadFail(new AdError("-1", "sdk not initialized"));
            return;
        }
        ready = true;
        listener.onInterstitialAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        ATInterstitialListener l = listener;
        ATAdInfo info = new ATAdInfo(placementId);
        PlaceholderAd.showFullScreen(activity, () -> l.onInterstitialAdShow(info), () -> l.onInterstitialAdClicked(info), () -> l.onInterstitialAdClose(info));
    }
}
