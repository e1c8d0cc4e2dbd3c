// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.apiImpl.feed.feedexpress.ExpressFeedVideoAd, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.apiImpl.feed.feedexpress;

public class ExpressFeedVideoAd extends com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd {
  public ExpressFeedVideoAd() {}
  public ExpressFeedVideoAd(android.content.Context p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, com.bytedance.sdk.openadsdk.AdSlot p2) {}
}
