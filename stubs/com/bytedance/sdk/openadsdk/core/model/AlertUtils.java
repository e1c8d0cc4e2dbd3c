// Stand-in for the ad SDK's ad-kind checks (com.bytedance.sdk.openadsdk.core.model.AlertUtils, not in the copy):
// whether an ad's events carry its size: a video ad's do (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AlertUtils {
  public static boolean isSizeRequired(AdModel model) {
    return AdModel.isVideoAd(model);
  }
}
