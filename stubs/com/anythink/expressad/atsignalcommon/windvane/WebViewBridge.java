// Stand-in for the AnyThink SDK's web view bridge (the SDK is not served): readies a web view for
// an ad page and hands the page an event as a DOM CustomEvent whose detail is the event's data; the
// answer to a page's call goes back as a "response" event to the web view the call came from.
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

    public static void sendEvent(Object callContext, String event, String data) {
        if (callContext instanceof WindVaneWrapper) {
            sendEvent(((WindVaneWrapper) callContext).webView, event, data);
        } else if (callContext instanceof WebView) {
            sendEvent((WebView) callContext, event, data);
        }
    }

    public static void sendMessage(Object callContext, String data) {
        sendEvent(callContext, "response", data);
    }

    public static void notifyPageFinished(WebView webView) {
        sendEvent(webView, "pageFinished", "");
    }

    public static void sendEventToWebView(WebView webView, String event, String data) {
        sendEvent(webView, event, data);
    }

    public static void sendEvent(WebView webView, String event, String data) {
        if (webView != null) {
            webView.evaluateJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
                    + ", {detail: " + JSONObject.quote(data) + "}));", null);
        }
    }
}
