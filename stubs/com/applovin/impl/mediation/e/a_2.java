// Stand-in for AppLovin MAX's short-named listener wrapper (the SDK is not served): passes each callback on to
// the listener it wraps; a caller overrides those it handles itself.
package com.applovin.impl.mediation.e;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class a_2 implements MaxAdListener {
    private final MaxAdListener listener;

    public a_2(MaxAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        listener.onAdLoaded(ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        listener.onAdLoadFailed(adUnitId, error);
    }
}
