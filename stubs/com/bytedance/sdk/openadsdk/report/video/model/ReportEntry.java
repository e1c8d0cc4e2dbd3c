// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.video.model.ReportEntry, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report.video.model;

public class ReportEntry<T0> {
  public ReportEntry() {}
  public ReportEntry(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, org.json.JSONObject p2, com.bytedance.sdk.openadsdk.b.stats.DurationStats p3) {}
  public ReportEntry(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, org.json.JSONObject p2, com.bytedance.sdk.openadsdk.b.stats.NamedValueStats p3) {}
  public ReportEntry(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, org.json.JSONObject p2, com.bytedance.sdk.openadsdk.b.stats.TaggedStats p3) {}
  public ReportEntry(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, org.json.JSONObject p2, com.bytedance.sdk.openadsdk.b.stats.KeyValueStats p3) {}
}
