// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.ScreenUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class ScreenUtils {
  public ScreenUtils() {}
  public static void setVisibility(com.bytedance.sdk.component.widget.SSWebView p0, int p1) {}
  public static void setAlpha(com.bytedance.sdk.component.widget.SSWebView p0, float p1) {}
  public static android.graphics.Bitmap captureView(com.bytedance.sdk.component.widget.SSWebView p0) { return null; }
  public static Object dpToPx(android.content.Context p0, float p1) { return null; }
  public static float pxToDp(android.content.Context p0, float p1) { return 0; }
  public static float getStatusBarHeight() { return 0; }
  public static float getScreenWidth(android.content.Context p0) { return 0; }
  public static float getScreenHeight(android.content.Context p0) { return 0; }
  public static float getDensity(android.content.Context p0) { return 0; }
  public static int getDensityDpi(android.content.Context p0) { return 0; }
  public static int toPixels(Object p0, float p1) { return 0; }
  public static void bindRating(Object p0, com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2 p1, Object p2) {}
  public static int[] getScreenSize(Object p0) { return null; }
  public static void saveScreenshot(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, String p2, android.graphics.Bitmap p3, Object p4, long p5) {}
}
