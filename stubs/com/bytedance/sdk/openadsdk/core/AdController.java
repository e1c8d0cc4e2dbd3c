// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdController, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdController {
  private static com.bytedance.sdk.openadsdk.core.AdController shared;
  public AdController() {}
  public AdController(com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity p0) {}
  public void sendEvent(String p0, Object p1) {}
  public boolean hasRendered() { return false; }
  public void destroy() {}
  public void pause() {}
  public void setVisible(boolean p0) {}
  public void resume() {}
  public void sendEvent(String p0, org.json.JSONObject p1) {}
  public static com.bytedance.sdk.openadsdk.core.AdController setWebView(com.bytedance.sdk.component.widget.SSWebView p0) { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.AdController()) : shared; }
  public com.bytedance.sdk.openadsdk.core.AdController setSource(int p0) { return null; }
  public void setLifecycle(Object p0) {}
  public void setUrlFlag(boolean p0) {}
  public void setRewardListener(Object p0) {}
  public void handleAdControl() {}
  public void handleAdData(org.json.JSONObject p0) {}
  public void handleClick(org.json.JSONObject p0) {}
  public com.bytedance.sdk.openadsdk.core.model.AdModel getAdModel() { return new com.bytedance.sdk.openadsdk.core.model.AdModel(); }
  public void mute(int p0) {}
  public Object handleRequest(org.json.JSONObject p0, com.bytedance.sdk.openadsdk.audio.ResultCallback p1) { return null; }
  public void show() {}
  public org.json.JSONObject dispatch(Object p0, int p1) { return null; }
  public static com.bytedance.sdk.openadsdk.core.AdController setAdInfo(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.AdController()) : shared; }
  public static com.bytedance.sdk.openadsdk.core.AdController setSizeProvider(Object p0) { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.AdController()) : shared; }
  public static Object setLifecycleListener(Object p0) { return null; }
  public static com.bytedance.sdk.openadsdk.core.AdController setAdId(String p0) { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.AdController()) : shared; }
  public static com.bytedance.sdk.openadsdk.core.AdController setRequestId(String p0) { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.AdController()) : shared; }
  public static com.bytedance.sdk.openadsdk.core.AdController setLogExtra(Object p0) { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.AdController()) : shared; }
  public static Object setTargetView(com.bytedance.sdk.component.widget.SSWebView p0) { return null; }
  public static class BridgeRequest {
    public BridgeRequest() {}
  }
  public static class SecondPageListener {
    public SecondPageListener() {}
    public void onTriggered() {}
  }
}
