// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served): loads a
// placeholder ad at once once the SDK is initialized and shows it full screen, reporting shown,
// clicked and dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import adstandin.PlaceholderAd;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (!MobileAds.initialized) {
            callback.onAdFailedToLoad(new LoadAdError(-1, "sdk not initialized"));
            return;
        }
        callback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // reports to the callback set at the time; none once it is cleared
        PlaceholderAd.showFullScreen(activity, () -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        }, () -> {
            if (callback != null) callback.onAdClicked();
        }, () -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
