// Stand-in for the ad SDK's template-rendered feed ad (com.bytedance.sdk.openadsdk.apiImpl.feed.feedexpress.ExpressFeedAd,
// not in the copy): a feed ad (ad type 5) whose view the SDK's template engine would render (pangle-core).
package com.bytedance.sdk.openadsdk.apiImpl.feed.feedexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.apiImpl.feed.FeedNativeAd;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class ExpressFeedAd extends FeedNativeAd {
  public ExpressFeedAd(Context context, AdModel adModel, AdSlot adSlot) {
    super(context, adModel, 5, adSlot);
  }
}
