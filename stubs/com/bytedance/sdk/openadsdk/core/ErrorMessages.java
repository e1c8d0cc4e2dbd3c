// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ErrorMessages, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class ErrorMessages {
  public ErrorMessages() {}
  public static String getMessage(int p0) { return null; }
}
