// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.common.AdCommonHelper, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.common;

public class AdCommonHelper {
  public AdCommonHelper() {}
  public com.bytedance.sdk.component.widget.SSWebView getWebView() { return null; }
  public void onSwipeDown() {}
  public void onSwipeUp() {}
}
