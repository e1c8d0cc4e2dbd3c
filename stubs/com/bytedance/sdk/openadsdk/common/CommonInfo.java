// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.common.CommonInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.common;

public class CommonInfo {
  public CommonInfo() {}
  public static String getRomInfo() { return null; }
  public static Object getSdkVersion() { return null; }
  public static Object getChannel() { return null; }
  public static Object getAppName() { return null; }
  public static Object getAppVersion() { return null; }
  public static Object getDeviceId(Object p0) { return null; }
}
