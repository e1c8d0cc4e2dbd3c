// Stand-in for AnyThink's interstitial adapter listener (the AnyThink SDK is not served): hands
// the network adapter's events to the show listener.
package com.anythink.interstitial.display;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;

final class AdUnitDetailAdapter implements CustomInterstitialEventListener {
    private final AdViewDialog dialog;

    AdUnitDetailAdapter(AdViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInterstitialAdShow() {
        dialog.onInterstitialAdShow();
    }

    @Override
    public void onInterstitialAdClicked() {
        dialog.onInterstitialAdClicked();
    }

    @Override
    public void onInterstitialAdClose() {
        dialog.onInterstitialAdClose();
    }

    @Override
    public void onInterstitialAdVideoError(String code, String message) {
        dialog.onInterstitialAdVideoError(code, message);
    }
}
