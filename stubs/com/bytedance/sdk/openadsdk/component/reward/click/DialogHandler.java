// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.click.DialogHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class DialogHandler {
  public DialogHandler() {}
  public DialogHandler(Object p0) {}
}
