// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.IFullScreenVideoAdInteractionListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public interface IFullScreenVideoAdInteractionListener extends android.os.IInterface {
  void onAdShow();
  void onAdClose();
  void onAdVideoBarClick();
  void onDestroy();
}
