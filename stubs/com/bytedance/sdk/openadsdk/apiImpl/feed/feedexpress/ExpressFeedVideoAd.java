// Stand-in for the ad SDK's template-rendered feed video ad
// (com.bytedance.sdk.openadsdk.apiImpl.feed.feedexpress.ExpressFeedVideoAd, not in the copy) (pangle-core).
package com.bytedance.sdk.openadsdk.apiImpl.feed.feedexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class ExpressFeedVideoAd extends ExpressFeedAd {
  public ExpressFeedVideoAd(Context context, AdModel adModel, AdSlot adSlot) {
    super(context, adModel, adSlot);
  }
}
