// Stand-in for AnyThink's interstitial show listener (the AnyThink SDK is not served): tells the
// app's ATInterstitialListener what the showing ad's adapter reports.
package com.anythink.interstitial.display;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

final class AdViewDialog {
    private final ATAdInfo adInfo;
    private final ATInterstitialListener listener;

    AdViewDialog(CustomInterstitialAdapter adapter, ATInterstitialListener listener) {
        this.adInfo = new ATAdInfo(adapter.getTrackingInfo().getPlacementId());
        this.listener = listener;
    }

    void onInterstitialAdShow() {
        if (listener != null) {
            listener.onInterstitialAdShow(adInfo);
        }
    }

    void onInterstitialAdClicked() {
        if (listener != null) {
            listener.onInterstitialAdClicked(adInfo);
        }
    }

    void onInterstitialAdClose() {
        if (listener != null) {
            listener.onInterstitialAdClose(adInfo);
        }
    }

    void onInterstitialAdVideoError(String code, String message) {
        if (listener != null) {
            listener.onInterstitialAdVideoError(new AdError(code, message));
        }
    }
}
