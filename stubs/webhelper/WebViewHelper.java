// Stand-in for the web view wrapper library's navigation helper: a web view and the interceptor that may
// take its back action first.
package webhelper;

import android.webkit.WebView;

import webview.WebFilter;

public final class WebViewHelper {
    public final WebView webView;
    public final WebFilter filter;

    public WebViewHelper(WebView webView, WebFilter filter) {
        this.webView = webView;
        this.filter = filter;
    }
}
