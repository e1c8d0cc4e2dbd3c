// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.widget.webview.AdWebViewClient, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget.webview;

public class AdWebViewClient {
  public AdWebViewClient() {}
  public AdWebViewClient(Object p0, com.bytedance.sdk.openadsdk.core.AdController p1, Object p2, Object p3, boolean p4) {}
  public void handleAction() {}
  public void setAdInfo(com.bytedance.sdk.openadsdk.core.model.AdModel p0) {}
  public Object setEventTag(String p0) { return null; }
  public void setClickInfo(org.json.JSONObject p0) {}
}
