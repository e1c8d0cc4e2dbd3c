// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.IAppOpenAdInteractionListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public class IAppOpenAdInteractionListener {
  public IAppOpenAdInteractionListener() {}
  public void onAdShow() {}
  public void onAdClicked() {}
  public void onAdSkip() {}
  public void onAdTimeOver() {}
  public void onDestroy() {}
}
