// Stand-in for the ad SDK's dynamic-layout renderer (not published): the script interface a pooled web view keeps,
// handing the page's calls to the current JS bridge.
package com.bytedance.sdk.component.adexpress.webview;

import android.webkit.JavascriptInterface;

import com.bytedance.sdk.component.bridge.WebViewJsBridge;

class JsInterfaceBridge {
    private WebViewJsBridge bridge;

    JsInterfaceBridge(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    void setBridge(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public void invokeMethod(String data) {
        WebViewJsBridge current = bridge;
        if (current != null) {
            current.invokeMethod(data);
        }
    }
}
