// Stand-in for the AnyThink SDK's ad web view listener (the SDK is not served): what an ad web view
// tells its owner about its page (loaded, failed, the page's ready state).
package com.anythink.expressad.atsignalcommon.base;

import android.webkit.WebView;

public class WebClientBase {
    public void onPageFinished(WebView webView, String url) {
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    public void readyState(WebView webView, int state) {
    }
}
