// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.click.PauseController, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class PauseController {
  public PauseController() {}
  public PauseController(Object p0) {}
  public void onPauseChanged(boolean p0) {}
  public void setPaused(boolean p0) {}
}
