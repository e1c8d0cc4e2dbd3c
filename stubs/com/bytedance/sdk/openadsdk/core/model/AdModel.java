// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdModel, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdModel {
  public AdModel() {}
  public int getPlayedDuration() { return 0; }
  public String getAdId() { return null; }
  public String getRequestId() { return null; }
  public boolean isTrackingSkipped() { return false; }
  public int getDisplayType() { return 0; }
  public static boolean isEligible(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public Object getMediaInfo() { return null; }
  public String getTrackingValue() { return null; }
  public int getAdType() { return 0; }
  public int getDuration() { return 0; }
  public static class TextInfo {
    public TextInfo() {}
  }
}
