// Stand-in for the ad SDK's web helper (com.bytedance.sdk.component.utils.WebUtils, not in the copy): runs a script
// in the page, on the web view's thread (pangle-core).
package com.bytedance.sdk.component.utils;

import android.webkit.WebView;

public class WebUtils {
  public static void runScript(final WebView webView, final String script) {
    if (webView != null && script != null) {
      webView.post(() -> webView.evaluateJavascript(script, null));
    }
  }
}
