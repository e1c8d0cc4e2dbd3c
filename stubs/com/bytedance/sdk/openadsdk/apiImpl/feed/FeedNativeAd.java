// Stand-in for the ad SDK's feed ad (com.bytedance.sdk.openadsdk.apiImpl.feed.FeedNativeAd, not in the copy): the
// public native ad over a loaded ad, its slot and ad type; the SDK's feed views are not rebuilt (pangle-core).
package com.bytedance.sdk.openadsdk.apiImpl.feed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class FeedNativeAd extends PAGNativeAd {
  public final AdModel adModel;
  public final int adType;
  public final AdSlot adSlot;

  public FeedNativeAd(Context context, AdModel adModel, int adType, AdSlot adSlot) {
    this.adModel = adModel;
    this.adType = adType;
    this.adSlot = adSlot;
  }
}
