// Stand-in for TradPlus's TPNative (the TradPlus SDK is not served): loads a placeholder native ad
// at once; the app renders it.
package com.tradplus.ads.open.nativead;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public class TPNative {
    private final String adUnitId;
    private NativeAdListener listener;
    private boolean ready;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(new TPAdInfo(adUnitId), new TPBaseAd());
        }
    }

    public void onDestroy() {
        listener = null;
        ready = false;
    }
}
