// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads is not served): loads a
// placeholder ad at once once the SDK is initialized and shows it full screen; it grants no reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        if (!MobileAds.initialized) {
            callback.onAdFailedToLoad(new LoadAdError(-1, "sdk not initialized"));
            return;
        }
        callback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity) {
        showFullScreen(activity);
    }
}
