// Stand-in for the ad SDK's cross-process listener interface com.bytedance.sdk.openadsdk.IAppOpenAdInteractionListener (an AIDL interface) that the copy's callback dispatchers call (pangle-core).
package com.bytedance.sdk.openadsdk;

public interface IAppOpenAdInteractionListener extends android.os.IInterface {
  void onAdShow();
  void onAdClicked();
  void onAdSkip();
  void onAdTimeOver();
  void onDestroy();
}
