// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.HandlerUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class HandlerUtils {
  public HandlerUtils() {}
  public static android.os.Handler getMainHandler() { return null; }
}
