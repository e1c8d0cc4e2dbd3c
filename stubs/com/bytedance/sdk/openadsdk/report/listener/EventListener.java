// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.listener.EventListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report.listener;

public class EventListener {
  public EventListener() {}
  public void onLoadStart() {}
  public void onLoadFinish() {}
  public void onLoadError(Object p0) {}
}
