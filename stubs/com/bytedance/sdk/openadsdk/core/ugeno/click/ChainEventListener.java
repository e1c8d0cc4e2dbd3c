// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ugeno.click.ChainEventListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.ugeno.click;

public class ChainEventListener {
  public ChainEventListener() {}
  public void onEvent(Object p0) {}
}
