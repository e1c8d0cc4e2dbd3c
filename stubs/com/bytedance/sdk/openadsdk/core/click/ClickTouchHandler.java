// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.click.ClickTouchHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.click;

public class ClickTouchHandler {
  public ClickTouchHandler() {}
}
