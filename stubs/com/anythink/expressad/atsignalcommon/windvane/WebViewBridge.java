// Stand-in for the AnyThink SDK's web view bridge (the SDK is not served): readies a web view for
// an ad page and hands the page an event as a DOM CustomEvent whose detail is the event's data.
package com.anythink.expressad.atsignalcommon.windvane;

import android.webkit.WebView;

import org.json.JSONObject;

public final class WebViewBridge {
    private static final WebViewBridge instance = new WebViewBridge();

    private WebViewBridge() {
    }

    public static WebViewBridge getInstance() {
        return instance;
    }

    public static void prepareWebView(WebView webView) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    public static void sendEvent(WebView webView, String event, String data) {
        if (webView != null) {
            webView.evaluateJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
                    + ", {detail: " + JSONObject.quote(data) + "}));", null);
        }
    }
}
