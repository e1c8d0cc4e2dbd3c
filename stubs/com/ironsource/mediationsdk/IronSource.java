// Stand-in for IronSource's IronSource facade (the IronSource SDK is not served): after init it
// loads placeholder interstitial and rewarded ads at once and shows them full screen over the
// activity it was initialized with, reporting to the listeners set.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import adstandin.PlaceholderAd;

public class IronSource {
    private static Activity activity;
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static boolean adaptersDebug;

    public static void init(Activity activity, String appKey) {
        IronSource.activity = activity;
    }

    public static void setAdaptersDebug(boolean debug) {
        // The flag is only stored here, whereas IronSource turns on adapter debug logging.
        adaptersDebug = debug;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void loadInterstitial() {
        if (activity == null) {
            interstitialListener.onAdLoadFailed(new IronSourceError(508, "init not called"));
            return;
        }
        // The ad is ready at once with an empty AdInfo, whereas IronSource loads from its ad
        // networks and reports readiness later.
        interstitialListener.onAdReady(new AdInfo());
    }

    public static void showInterstitial() {
        LevelPlayInterstitialListener l = interstitialListener;
        AdInfo info = new AdInfo();
        PlaceholderAd.showFullScreen(activity, () -> l.onAdShowSucceeded(info), () -> l.onAdClicked(info), () -> l.onAdClosed(info));
    }

    public static void loadRewardedVideo() {
        if (activity == null) {
            rewardedListener.onAdLoadFailed(new IronSourceError(508, "init not called"));
            return;
        }
        // Rewarded video is likewise ready at once, without a network load.
        rewardedListener.onAdReady(new AdInfo());
    }

    public static void showRewardedVideo() {
        LevelPlayRewardedVideoManualListener l = rewardedListener;
        AdInfo info = new AdInfo();
        PlaceholderAd.showFullScreen(activity, () -> l.onAdOpened(info), () -> l.onAdClicked(info), () -> l.onAdClosed(info));
    }
}
