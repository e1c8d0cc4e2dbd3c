// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.WebViewCleaner, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class WebViewCleaner {
  public WebViewCleaner() {}
  public static void destroy(Object p0) {}
}
