// Stand-in for the ad SDK's web view helper: loads a URL into a web view that is still there.
package com.bytedance.sdk.component.utils;

import android.webkit.WebView;

public class WebViewUtils {
    public static void loadUrl(WebView webView, String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }
}
