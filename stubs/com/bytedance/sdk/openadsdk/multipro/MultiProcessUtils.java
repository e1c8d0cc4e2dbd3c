// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.multipro;

public class MultiProcessUtils {
  public MultiProcessUtils() {}
  public static boolean isEnabled() { return false; }
  public static boolean isMultiProcess() { return false; }
  public static Object getProcessMode() { return null; }
  public static boolean isMultiProcessEnabled() { return false; }
  public static boolean useMultiProcess() { return false; }
}
