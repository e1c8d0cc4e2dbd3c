// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.tracking.offset;

public class AdEvent {
  public static Object Category;
  public AdEvent() {}
  public AdEvent(String p0, Object p1, Boolean p2) {}
  public static Object toJsonArray(java.util.List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> p0) { return null; }
  public static Object fromJsonArray(org.json.JSONArray p0) { return null; }
  public static Object fromJsonArray(org.json.JSONArray p0, boolean p1) { return null; }
  public static Object parsePercentOffsets(org.json.JSONArray p0) { return null; }
  public static Object parseTimeOffsets(org.json.JSONArray p0) { return null; }
  public void reset() {}
  public static void track(java.util.List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> p0, com.bytedance.sdk.openadsdk.core.verification.request.EventListener p1, long p2, Object p3, Object p4) {}
  public static class AdEventBuilder {
    public AdEventBuilder() {}
  }
  public static class AdEventRecorder {
    public AdEventRecorder() {}
  }
  public static class Category {
    public Category() {}
  }
}
