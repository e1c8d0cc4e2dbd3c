// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.ResourceUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class ResourceUtils {
  public ResourceUtils() {}
  public static int getAnimId(android.content.Context p0, String p1) { return 0; }
  public static Object getString(android.content.Context p0, String p1) { return null; }
  public static android.graphics.drawable.Drawable getDrawable(android.content.Context p0, String p1) { return null; }
  public static String getValue(android.content.Context p0, String p1) { return null; }
}
