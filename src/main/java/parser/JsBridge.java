package parser;

import android.webkit.JavascriptInterface;

import app.browser.ClientDelegateHolder;
import app.consent.CookieHelper;

public final class JsBridge {

    public ParseResultCallback listener = null;

    @JavascriptInterface
    public void getHtml(String str, String str2, String str3) {
        ParseResultCallback parseResultCallback = this.listener;
        if (parseResultCallback != null) {
            ((ClientDelegateHolder) parseResultCallback).clientDelegate.callback.logEvent(str, str2, str3);
        }
    }

    @JavascriptInterface
    public String getCookie(String str) {
        int defaultFlag = CookieHelper.STABLE;
        CookieHelper.SingletonHolder.INSTANCE.getClass();
        return CookieHelper.getCookies(str);
    }

    @JavascriptInterface
    public void jsParse(String str, String str2) {
        ParseResultCallback parseResultCallback = this.listener;
        if (parseResultCallback != null) {
            ((ClientDelegateHolder) parseResultCallback).clientDelegate.callback.logSimpleEvent(str, str2);
        }
    }
}
