// Stand-in for the ad SDK's ROM checks (com.bytedance.sdk.openadsdk.utils.AlertUtils, not in the copy): which vendor
// system the device runs; the vendor names are the SDK's, so none is recognised and the version is the build's
// display id (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class AlertUtils {
  public static boolean isPrimaryRom() { return false; }

  public static boolean isSecondaryRom() { return false; }

  public static String getRomVersion() { return android.os.Build.DISPLAY; }

  public static boolean isRomVersionMatched(String version) { return false; }
}
