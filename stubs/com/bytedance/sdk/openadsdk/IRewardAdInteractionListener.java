// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.IRewardAdInteractionListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public interface IRewardAdInteractionListener extends android.os.IInterface {
  void onAdShow();
  void onAdClose();
  void onAdVideoBarClick();
  void onRewardVerify(boolean p0, int p1, String p2, int p3, String p4);
  void onDestroy();
}
