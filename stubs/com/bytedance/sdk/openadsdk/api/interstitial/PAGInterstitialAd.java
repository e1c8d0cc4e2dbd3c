// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
// (Pangle, not served): loads a placeholder ad at once once the SDK is initialized and shows it
// full screen, reporting shown, clicked and dismissed (pangle-core, ads).
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import adstandin.PlaceholderAd;

public class PAGInterstitialAd {
  private PAGInterstitialAdInteractionCallback callback;

  public PAGInterstitialAd() {}

  public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
    if (!PAGSdk.isInitSuccess()) {
      listener.onError(-1, "sdk not initialized");
      return;
    }
    listener.onAdLoaded(new PAGInterstitialAd());
  }

  public void setAdInteractionCallback(PAGInterstitialAdInteractionCallback callback) {
    this.callback = callback;
  }

  public void show(Activity activity) {
    PAGInterstitialAdInteractionCallback c = callback;
    PlaceholderAd.showFullScreen(activity, c::onAdShowed, c::onAdClicked, c::onAdDismissed);
  }
}
