// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served): a placeholder
// native ad, loaded at once once the SDK is initialized; the app renders it.
package com.google.android.gms.ads.nativead;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class NativeAd {
    public final String adUnitId;

    private NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static void load(Context context, String adUnitId, AdRequest request, OnNativeAdLoadedListener loaded, AdListener listener) {
        if (!MobileAds.initialized) {
            listener.onAdFailedToLoad(new LoadAdError(-1, "sdk not initialized"));
            return;
        }
        loaded.onNativeAdLoaded(new NativeAd(adUnitId));
    }

    public void destroy() {
    }
}
