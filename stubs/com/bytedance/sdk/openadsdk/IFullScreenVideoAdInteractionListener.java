// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.IFullScreenVideoAdInteractionListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public class IFullScreenVideoAdInteractionListener {
  public IFullScreenVideoAdInteractionListener() {}
  public void onAdShow() {}
  public void onAdClose() {}
  public void onAdVideoBarClick() {}
  public void onDestroy() {}
}
