// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.WebUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class WebUtils {
  public WebUtils() {}
  public static void runScript(android.webkit.WebView p0, String p1) {}
}
