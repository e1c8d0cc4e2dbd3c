// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.AlertUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class AlertUtils {
  public AlertUtils() {}
  public static boolean isPrimaryRom() { return false; }
  public static boolean isSecondaryRom() { return false; }
  public static String getRomVersion() { return null; }
  public static boolean isRomVersionMatched(String p0) { return false; }
}
