// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdTypeChecker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdTypeChecker {
  public AdTypeChecker() {}
  public static boolean isVideoType(AdModel model) { return AdModel.isVideoAd(model); }
  /** The ad opens a landing page when it has a target URL. */
  public static boolean canOpenLanding(AdModel model) { return model != null && !android.text.TextUtils.isEmpty(model.getTargetUrl()); }
  public static boolean isVideoAd(AdModel model) { return AdModel.isVideoAd(model); }
  public static boolean isPlayableVideo(AdModel model) { return model != null && model.playable; }
  public static boolean isExcluded(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
}
