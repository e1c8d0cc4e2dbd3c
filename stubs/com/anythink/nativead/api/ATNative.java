// Stand-in for AnyThink's ATNative (the AnyThink SDK is not served): loads a placeholder native ad
// at once; the app renders it.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        if (ATSDK.appId == null) {
            listener.onNativeAdLoadFail(new AdError("-1", "sdk not initialized"));
            return;
        }
        nativeAd = new NativeAd(placementId);
        listener.onNativeAdLoaded();
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
