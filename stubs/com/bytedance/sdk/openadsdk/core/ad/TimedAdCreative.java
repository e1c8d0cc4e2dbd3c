// Stand-in for the ad SDK's timed creative (com.bytedance.sdk.openadsdk.core.ad.TimedAdCreative), which this copy lacks:
// a creative shown from an offset for a duration (pangle-core).
package com.bytedance.sdk.openadsdk.core.ad;

import com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent;
import com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums;

import java.util.List;

public class TimedAdCreative extends AdCreative {
  public final long offsetMillis;
  public final long durationMillis;
  public final String nestedUrl;

  public TimedAdCreative(int width, int height, long offsetMillis, long durationMillis, AdEnums.AdActionType actionType, AdEnums.AdRenderType renderType,
      String url, List<AdEvent> clickEvents, List<AdEvent> showEvents, String nestedUrl) {
    super(width, height, actionType, renderType, url, clickEvents, showEvents, null);
    this.offsetMillis = offsetMillis;
    this.durationMillis = durationMillis;
    this.nestedUrl = nestedUrl;
  }
}
