// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.PreloadStatsCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report;

public class PreloadStatsCallback {
  public PreloadStatsCallback() {}
}
