// Stand-in for the ad SDK's debugger Amazon bid loader (AppLovin MAX, not served): asks Amazon APS for a
// bid for the ad unit before its ad is loaded. The Amazon SDK is not here, so each request fails.
package com.applovin.impl.mediation.debugger.amazon;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAdFormat;

import java.util.List;

public class AdListAdapter {
    public interface Listener {
        void onAdResponseLoaded(DTBAdResponse response, MaxAdFormat adFormat);

        void onAdLoadFailed(AdError adError, MaxAdFormat adFormat);
    }

    private final MaxAdFormat format;
    private final Listener listener;

    public AdListAdapter(List ads, MaxAdFormat format, Listener listener) {
        this.format = format;
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoadFailed(new AdError(), format);
    }
}
