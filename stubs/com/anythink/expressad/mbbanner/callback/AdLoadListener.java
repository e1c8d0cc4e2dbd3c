// Stand-in for the AnyThink SDK's banner ad listener (the SDK is not served): what the banner's
// loader and view tell the app.
package com.anythink.expressad.mbbanner.callback;

import com.anythink.expressad.foundation.model.Campaign;

import java.util.List;

public interface AdLoadListener {
    void onAdsLoaded(List<Campaign> campaigns);

    void onLoadStart();

    void onLoadEnd();

    void onAdReady();

    void onLoadError(String message);

    void onAdClick(Campaign campaign);

    void onAdImpression();

    void onAdDisplayed(Campaign campaign, boolean skipped);

    void onMuteChanged(boolean mute);
}
