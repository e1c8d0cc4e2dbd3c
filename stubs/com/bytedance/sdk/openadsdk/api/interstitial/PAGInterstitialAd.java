// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialAd {
  public PAGInterstitialAd() {}
}
