// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.IRewardAdInteractionListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public class IRewardAdInteractionListener {
  public IRewardAdInteractionListener() {}
  public void onAdShow() {}
  public void onAdClose() {}
  public void onAdVideoBarClick() {}
  public void onRewardVerify(boolean p0, int p1, String p2, int p3, String p4) {}
  public void onDestroy() {}
}
