// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.IAppOpenAdInteractionListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public interface IAppOpenAdInteractionListener extends android.os.IInterface {
  void onAdShow();
  void onAdClicked();
  void onAdSkip();
  void onAdTimeOver();
  void onDestroy();
}
