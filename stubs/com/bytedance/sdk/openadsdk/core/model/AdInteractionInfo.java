// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdInteractionInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdInteractionInfo {
  public Object expandValue;
  public boolean expanded;
  public AdInteractionInfo() {}
  public Object getEndTime() { return null; }
  public Object getStartTime() { return null; }
  public Object getClickPosition() { return null; }
  public Object getClickSource() { return null; }
  public Object getSceneType() { return null; }
  public Object getExtra() { return null; }
  public long getPlayTotalTime() { return 0; }
  public void setEndTime(com.bytedance.sdk.openadsdk.utils.TimeUtils p0) {}
}
