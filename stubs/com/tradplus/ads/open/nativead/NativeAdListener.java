// Stand-in for TradPlus's NativeAdListener (the TradPlus SDK is not served).
package com.tradplus.ads.open.nativead;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public abstract class NativeAdListener {
    public void onAdLoaded(TPAdInfo adInfo, TPBaseAd baseAd) {
    }

    public void onAdLoadFailed(TPAdError adError) {
    }

    public void onAdClicked(TPAdInfo adInfo) {
    }

    public void onAdShowFailed(TPAdError adError, TPAdInfo adInfo) {
    }
}
