// Stand-in for the ad SDK's web view helper (com.bytedance.sdk.openadsdk.utils.WebViewUtils): the web view's own user
// agent with the SDK's version mark after it (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

import android.webkit.WebView;

public class WebViewUtils {
    public static String getUserAgent(WebView webView, int sdkVersion) {
        String agent = webView == null ? "" : webView.getSettings().getUserAgentString();
        return agent + " AdSdk/" + sdkVersion;
    }
}
