// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.click.RewardVideoController, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class RewardVideoController {
  public RewardVideoController() {}
  public RewardVideoController(Object p0) {}
  public void onSecondPageFailed() {}
  public void setMuted(boolean p0) {}
  public void setResumePosition(long p0) {}
  public boolean isMuted() { return false; }
  public long getCurrentPosition() { return 0; }
}
