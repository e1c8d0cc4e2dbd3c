// Stand-in for the ad SDK's creative kinds (com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums), which this copy
// lacks: the action and render kinds of a creative, the resource types each kind takes and its size (pangle-core).
package com.bytedance.sdk.openadsdk.core.tracking.url;

import android.content.Context;
import android.graphics.Point;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdEnums {
  public static final Set<String> primaryTypes = new HashSet<>(Arrays.asList("image/jpeg", "image/png", "image/bmp", "image/gif"));
  public static final Set<String> secondaryTypes = new HashSet<>(Arrays.asList("application/x-javascript", "application/javascript"));
  public static final Set<String> DIRECT_TYPES = primaryTypes;
  public static final Set<String> INDIRECT_TYPES = secondaryTypes;

  public enum AdActionType {
    NONE,
    DEFAULT,
    PRIMARY,
    SECONDARY,
    DIRECT,
    INDIRECT
  }

  public enum AdRenderType {
    IMAGE,
    VIDEO,
    HTML,
    PRIMARY,
    SECONDARY,
    FALLBACK
  }

  /** The size in dp that a creative of the given kind takes: HTML keeps its size, the others fit the screen's width. */
  public static Point resolveSize(Context context, int width, int height, AdRenderType type) {
    if (type == AdRenderType.HTML || width <= 0 || height <= 0) {
      return new Point(width, height);
    }
    float density = context.getResources().getDisplayMetrics().density;
    int screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
    if (width <= screenWidth) {
      return new Point(width, height);
    }
    return new Point(screenWidth, Math.round(height * (screenWidth / (float) width)));
  }
}
