// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.playback.AdPlayer, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.playback;

public interface AdPlayer {
  void play(android.content.Context p0, org.json.JSONObject p1, String p2, int p3, boolean p4);
  void playAd(android.content.Context p0, org.json.JSONObject p1, String p2);
  void onEvent(org.json.JSONObject p0);
  void onRelease(org.json.JSONObject p0);
  void onHide();
  void onShow();
  void clearCache();
  public static class EventReporter {
    public EventReporter() {}
  }
}
