// Stand-in for AnyThink's interstitial adapter events (the AnyThink SDK is not served): what a
// network adapter tells the SDK while its ad shows.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();

    void onInterstitialAdVideoError(String code, String message);
}
