// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.WebViewUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class WebViewUtils {
  public WebViewUtils() {}
  public static void loadUrl(com.bytedance.sdk.component.widget.SSWebView p0, String p1) {}
  public static void handleUri(android.net.Uri p0, com.bytedance.sdk.openadsdk.core.AdController p1) {}
  public static Object getUserAgent(Object p0, int p1) { return null; }
}
