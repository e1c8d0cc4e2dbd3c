// Stand-in for the ad SDK's ad helpers (com.bytedance.sdk.openadsdk.core.model.AdModelUtils, not in the copy)
// (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdModelUtils {
  /** Whether the ad's video is fitted to its container whatever its shape. */
  public static boolean isForceFit(AdModel model) { return model != null && model.forceFit; }
}
