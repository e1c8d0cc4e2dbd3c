// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.ViewContextUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class ViewContextUtils {
  public ViewContextUtils() {}
  public static android.content.Context getContext(android.view.View p0) { return null; }
}
