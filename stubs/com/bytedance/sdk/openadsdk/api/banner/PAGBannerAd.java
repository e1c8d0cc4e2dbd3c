// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerAd {
  public PAGBannerAd() {}
}
