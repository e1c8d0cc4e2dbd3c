// Stand-in for the ad SDK's creative (com.bytedance.sdk.openadsdk.core.ad.AdCreative), which this copy lacks: a
// companion creative read from an ad document, with its size, kinds, URL and tracking events (pangle-core).
package com.bytedance.sdk.openadsdk.core.ad;

import com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent;
import com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums;

import java.util.List;

public class AdCreative {
  public final int width;
  public final int height;
  public final AdEnums.AdActionType actionType;
  public final AdEnums.AdRenderType renderType;
  public final String url;
  public final List<AdEvent> clickEvents;
  public final List<AdEvent> showEvents;
  public final String label;

  public AdCreative(int width, int height, AdEnums.AdActionType actionType, AdEnums.AdRenderType renderType, String url,
      List<AdEvent> clickEvents, List<AdEvent> showEvents, String label) {
    this.width = width;
    this.height = height;
    this.actionType = actionType;
    this.renderType = renderType;
    this.url = url;
    this.clickEvents = clickEvents;
    this.showEvents = showEvents;
    this.label = label;
  }

  public String getUrl() {
    return url;
  }

  /** How well a creative fits the screen: 1 when its area and shape match, less the further they are. */
  public static float computeScore(int screenWidth, int screenHeight, int width, int height, AdEnums.AdRenderType renderType, AdEnums.AdActionType actionType) {
    if (width <= 0 || height <= 0 || screenWidth <= 0 || screenHeight <= 0) {
      return 0;
    }
    float area = Math.min(width * (float) height, screenWidth * (float) screenHeight) / Math.max(width * (float) height, screenWidth * (float) screenHeight);
    float ratio = (width / (float) height) / (screenWidth / (float) screenHeight);
    float shape = Math.min(ratio, 1 / ratio);
    return (area + shape) / 2;
  }
}
