// Stand-in for the ad SDK's short-named listener helpers (AppLovin SDK, not served): each tells the app's listener,
// if any, of an ad event, and logs what the listener throws instead of passing it on; a MAX ad listener hears on the
// main thread that the ad loaded or failed to load.
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.ad.h;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Map;

public class l {
    private static void call(Object listener, Runnable event) {
        if (listener != null) {
            try {
                event.run();
            } catch (Throwable t) {
                Logger2.logError("ListenerCallbackInvoker", "the app's listener threw", t);
            }
        }
    }

    public static void a(AppLovinAdDisplayListener listener, AppLovinAd ad) {
        call(listener, () -> listener.adDisplayed(ad));
    }

    public static void b(AppLovinAdDisplayListener listener, AppLovinAd ad) {
        call(listener, () -> listener.adHidden(ad));
    }

    /** The ad could not be shown: told to a listener that hears of it. */
    public static void a(AppLovinAdDisplayListener listener, String error) {
        if (listener instanceof h) {
            call(listener, () -> ((h) listener).onAdDisplayFailed(error));
        }
    }

    public static void a(AppLovinAdClickListener listener, AppLovinAd ad) {
        call(listener, () -> listener.adClicked(ad));
    }

    public static void a(AppLovinAdVideoPlaybackListener listener, AppLovinAd ad) {
        call(listener, () -> listener.videoPlaybackBegan(ad));
    }

    public static void a(AppLovinAdVideoPlaybackListener listener, AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        call(listener, () -> listener.videoPlaybackEnded(ad, percentViewed, fullyWatched));
    }

    public static void a(AppLovinAdRewardListener listener, AppLovinAd ad, Map<String, String> response) {
        call(listener, () -> listener.userRewardVerified(ad, response));
    }

    public static void b(AppLovinAdRewardListener listener, AppLovinAd ad, Map<String, String> response) {
        call(listener, () -> listener.userOverQuota(ad, response));
    }

    public static void c(AppLovinAdRewardListener listener, AppLovinAd ad, Map<String, String> response) {
        call(listener, () -> listener.userRewardRejected(ad, response));
    }

    public static void a(AppLovinAdRewardListener listener, AppLovinAd ad, int errorCode) {
        call(listener, () -> listener.validationRequestFailed(ad, errorCode));
    }

    public static void a(MaxAdListener listener, MaxAd ad) {
        if (listener != null) {
            AppLovinSdkUtils.runOnUiThread(() -> listener.onAdLoaded(ad));
        }
    }

    public static void a(MaxAdListener listener, String adUnitId, MaxError error) {
        if (listener != null) {
            AppLovinSdkUtils.runOnUiThread(() -> listener.onAdLoadFailed(adUnitId, error));
        }
    }
}
