// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.Constants, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class Constants {
  public Constants() {}
  public static Object getExtraValue() { return null; }
  public static Object getExtraId() { return null; }
}
