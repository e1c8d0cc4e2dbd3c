// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.widget.webview.WebViewClientImpl, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget.webview;

public class WebViewClientImpl {
  public WebViewClientImpl() {}
}
