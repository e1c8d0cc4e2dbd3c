// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.click.ExitHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class ExitHandler {
  public ExitHandler() {}
  public ExitHandler(Object p0) {}
}
