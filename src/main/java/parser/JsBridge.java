/*
 * Exposes three methods to page JavaScript in a WebView. getHtml and jsParse forward their
 * arguments to the listener's logEvent or logSimpleEvent, and getCookie returns the cookies
 * CookieHelper holds for a url.
 */
package parser;

import android.webkit.JavascriptInterface;

import app.browser.ClientDelegateHolder;
import app.consent.CookieHelper;

public final class JsBridge {

    /**
     * While null, getHtml and jsParse do nothing; a listener that is not a ClientDelegateHolder
     * makes them throw ClassCastException.
     */
    public ParseResultCallback listener = null;

    /**
     * WebView calls these methods on its own background thread, not the UI thread.
     */
    @JavascriptInterface
    public void getHtml(String category, String action, String label) {
        ParseResultCallback parseResultCallback = this.listener;
        if (parseResultCallback != null) {
            ((ClientDelegateHolder) parseResultCallback).clientDelegate.callback.logEvent(category, action, label);
        }
    }

    @JavascriptInterface
    public String getCookie(String url) {
        int defaultFlag = CookieHelper.STABLE;
        CookieHelper.SingletonHolder.INSTANCE.getClass();
        return CookieHelper.getCookies(url);
    }

    @JavascriptInterface
    public void jsParse(String category, String action) {
        ParseResultCallback parseResultCallback = this.listener;
        if (parseResultCallback != null) {
            ((ClientDelegateHolder) parseResultCallback).clientDelegate.callback.logSimpleEvent(category, action);
        }
    }
}
