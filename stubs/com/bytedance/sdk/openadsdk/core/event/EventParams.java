// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.event.EventParams, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.event;

public class EventParams {
  public EventParams() {}
  public CharSequence getEventTag() { return null; }
  public String getExtraValue() { return null; }
  public String getEventLabel() { return null; }
}
