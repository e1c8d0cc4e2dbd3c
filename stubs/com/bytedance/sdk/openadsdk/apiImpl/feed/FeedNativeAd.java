// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.apiImpl.feed.FeedNativeAd, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.apiImpl.feed;

public class FeedNativeAd extends com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd {
  public FeedNativeAd() {}
  public FeedNativeAd(android.content.Context p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, int p2, com.bytedance.sdk.openadsdk.AdSlot p3) {}
}
