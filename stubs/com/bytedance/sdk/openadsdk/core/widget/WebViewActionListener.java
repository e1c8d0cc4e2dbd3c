// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.widget.WebViewActionListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public class WebViewActionListener {
  public WebViewActionListener() {}
  public void onAction() {}
  public com.bytedance.sdk.openadsdk.core.AdController setAdInfo(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return new com.bytedance.sdk.openadsdk.core.AdController(); }
  public com.bytedance.sdk.openadsdk.core.AdController setAdId(String p0) { return new com.bytedance.sdk.openadsdk.core.AdController(); }
  public Object setLogExtra(Object p0) { return null; }
  public Object setRequestId(String p0) { return null; }
}
