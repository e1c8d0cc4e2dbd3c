// Stand-in for the ad SDK's web view cleaner (com.bytedance.sdk.openadsdk.core.WebViewCleaner, not in the copy): stops and destroys a web view (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import android.webkit.WebView;

public class WebViewCleaner {
    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
