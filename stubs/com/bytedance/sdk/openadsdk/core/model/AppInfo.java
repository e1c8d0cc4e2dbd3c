// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AppInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AppInfo {
  public AppInfo() {}
  public static String getAppName() { return null; }
  public static double getScore() { return 0; }
  public static int getCommentCount() { return 0; }
  public static String getDownloadUrl() { return null; }
  public static String getPackageName() { return null; }
  public static Object getAppSize() { return null; }
  public static Object getAppCategory() { return null; }
}
