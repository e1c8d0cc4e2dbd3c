// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.b.timing.EventCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.b.timing;

public class EventCallback {
  public EventCallback() {}
  public void appendFields(org.json.JSONObject p0) throws Exception {}
  public void onFailure(int p0, String p1, Throwable p2) {}
  public void onEvent(org.json.JSONObject p0) {}
  public void fill(org.json.JSONObject p0) throws Exception {}
  public void writeTo(org.json.JSONObject p0) {}
  public static class VideoTask {
    public VideoTask() {}
  }
}
