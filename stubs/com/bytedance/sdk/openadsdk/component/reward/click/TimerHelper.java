// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.click.TimerHelper, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class TimerHelper {
  public TimerHelper() {}
  public TimerHelper(Object p0) {}
}
