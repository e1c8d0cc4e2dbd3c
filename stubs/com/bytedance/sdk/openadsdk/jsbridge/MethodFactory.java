// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.jsbridge.MethodFactory, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.jsbridge;

public class MethodFactory {
  public MethodFactory() {}
  public com.com.bytedance.overseas.sdk.click.JumpHandler create() { return null; }
  public void run(org.json.JSONObject p0, com.bytedance.sdk.component.bridge.InvokeParams p1) {}
  public void finish() {}
  public void onCancel() {}
}
