// Stand-in for the ad SDK's web view provider of an ad screen (com.bytedance.sdk.openadsdk.common.AdCommonHelper, not in the copy): hands the screen a web view made outside it (pangle-core).
package com.bytedance.sdk.openadsdk.common;

import com.bytedance.sdk.component.widget.SSWebView;

public class AdCommonHelper {
    private final SSWebView webView;

    public AdCommonHelper(SSWebView webView) {
        this.webView = webView;
    }

    public SSWebView getWebView() {
        return webView;
    }

    public void onSwipeDown() {}

    public void onSwipeUp() {}
}
