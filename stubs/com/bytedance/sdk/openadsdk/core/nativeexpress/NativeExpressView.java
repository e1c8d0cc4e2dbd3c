// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class NativeExpressView {
  public NativeExpressView() {}
  public static org.json.JSONObject getRenderInfo(android.view.View p0) { return null; }
  public com.bytedance.sdk.openadsdk.core.AdController getJsObject() { return new com.bytedance.sdk.openadsdk.core.AdController(); }
}
