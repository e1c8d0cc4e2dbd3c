// Stand-in for the ad SDK's screen helper (com.bytedance.sdk.openadsdk.utils.ScreenUtils): pixel to dp conversion, the density,
// the screen's size in pixels and the status bar's height, from the app's display metrics and resources (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.content.res.Resources;

import com.bytedance.sdk.openadsdk.core.AppContext;

public class ScreenUtils {
  public static int pxToDp(Context context, float px) {
    float density = context.getResources().getDisplayMetrics().density;
    return (int) (px / (density <= 0 ? 1 : density) + 0.5f);
  }

  public static float getDensity(Context context) {
    return context.getResources().getDisplayMetrics().density;
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  /** The screen's width and height in pixels. */
  public static int[] getScreenSize(Context context) {
    return new int[] {getScreenWidth(context), getScreenHeight(context)};
  }

  public static int getStatusBarHeight() {
    Context context = AppContext.getContext();
    Resources resources = context == null ? Resources.getSystem() : context.getResources();
    int id = resources.getIdentifier("status_bar_height", "dimen", "android");
    return id > 0 ? resources.getDimensionPixelSize(id) : 0;
  }

  public static int getDensityDpi(Context context) {
    return context.getResources().getDisplayMetrics().densityDpi;
  }

  /** Draws the view into a bitmap of its size, or null before it is laid out. */
  public static android.graphics.Bitmap captureView(android.view.View view) {
    if (view.getWidth() <= 0 || view.getHeight() <= 0) {
      return null;
    }
    android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
    view.draw(new android.graphics.Canvas(bitmap));
    return bitmap;
  }

  /** Hands a page's screenshot to the SDK's server, which is not here: nothing is kept. */
  public static void saveScreenshot(com.bytedance.sdk.openadsdk.core.model.AdModel model, String pageUrl, String tag,
      android.graphics.Bitmap bitmap, String url, long loadTimeout) {
  }

  public static void setVisibility(android.view.View view, int visibility) {
    if (view != null) {
      view.setVisibility(visibility);
    }
  }

  public static void setAlpha(android.view.View view, float alpha) {
    if (view != null) {
      view.setAlpha(alpha);
    }
  }

  public static boolean isViewVisible(android.view.View view) {
    return view != null && view.getVisibility() == android.view.View.VISIBLE;
  }
}
