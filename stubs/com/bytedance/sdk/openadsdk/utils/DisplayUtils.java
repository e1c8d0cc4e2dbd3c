// Stand-in for the ad SDK's display helper (com.bytedance.sdk.openadsdk.utils.DisplayUtils, not in the copy): the
// screen's size in pixels and density (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {
  public static String getDisplayInfo(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
  }
}
