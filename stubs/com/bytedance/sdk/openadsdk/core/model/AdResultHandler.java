// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdResultHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdResultHandler {
  public AdResultHandler() {}
  public void setErrorCode(int p0) {}
  public static void report(com.bytedance.sdk.openadsdk.core.model.AdResultHandler p0) {}
  public Object getEvents() { return null; }
}
