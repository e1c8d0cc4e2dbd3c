// Stand-in for the ad SDK's cross-process listener interface com.bytedance.sdk.openadsdk.IRewardAdInteractionListener (an AIDL interface) that the copy's callback dispatchers call (pangle-core).
package com.bytedance.sdk.openadsdk;

public interface IRewardAdInteractionListener extends android.os.IInterface {
  void onAdShow();
  void onAdClose();
  void onAdVideoBarClick();
  void onRewardVerify(boolean p0, int p1, String p2, int p3, String p4);
  void onDestroy();
}
