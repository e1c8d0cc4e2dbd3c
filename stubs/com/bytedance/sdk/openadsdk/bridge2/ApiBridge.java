// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.bridge2.ApiBridge, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.bridge2;

public class ApiBridge {
  public ApiBridge() {}
  public void begin(org.json.JSONObject p0) {}
  public void end(org.json.JSONObject p0) {}
  public void push(org.json.JSONObject p0) {}
  public void pull(org.json.JSONObject p0) {}
  public void reset() {}
  public void save(org.json.JSONObject p0) {}
  public void restore(org.json.JSONObject p0) {}
  public boolean isAvailable() { return false; }
  public void registerSensor(android.content.Context p0, android.hardware.SensorEventListener p1, int p2, int p3) {}
  // Told by a playable's bridge how its page loads.
  public void onLoadError(int code, String msg) {}
  public void onPlayableReady() {}
  public PlayableStyle getStyle() { return PlayableStyle.OTHER; }
  public void onReport(org.json.JSONObject data) {}
}
