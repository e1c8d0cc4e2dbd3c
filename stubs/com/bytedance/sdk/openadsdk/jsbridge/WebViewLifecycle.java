// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.jsbridge.WebViewLifecycle, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.jsbridge;

public interface WebViewLifecycle {
  void onPause();
  void onResume();
  default Object getWebViewPreloadCount() { return null; }
  public static class WebViewPool {
    public WebViewPool() {}
  }
}
