// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.verification.request.EventListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.verification.request;

public class EventListener {
  public static Object DIRECT_ERROR;
  public static Object WRAPPED_ERROR;
  public EventListener() {}
  public Object getValue() { return null; }
}
