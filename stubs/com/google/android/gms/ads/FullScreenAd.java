// Part of the Google Mobile Ads stand-in (play-services-ads is not served): what its interstitial
// and rewarded placeholder ads share, a full-screen "Ad" that reports shown, clicked, dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

import adstandin.PlaceholderAd;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void showFullScreen(Activity activity) {
        FullScreenContentCallback c = callback;
        PlaceholderAd.showFullScreen(activity, c::onAdClicked, c::onAdDismissedFullScreenContent);
        c.onAdShowedFullScreenContent();
    }
}
