// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.bridge2.JsEventHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.bridge2;

public class JsEventHandler {
  public JsEventHandler() {}
  public void onEvent(String p0, org.json.JSONObject p1) {}
}
