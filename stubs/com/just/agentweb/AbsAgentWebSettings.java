// Stand-in for AgentWeb's base settings (the web view wrapper library, not served; its R8 members f = settings(WebView)
// and a = the WebSettings kept): keeps the web view's WebSettings in `a` and gives them the library's plain defaults
// before a subclass adds its own.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

import websession.WebSession;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    public WebSettings a;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        f(webView);
        return this;
    }

    public final void f(WebView webView) {
        a = webView.getSettings();
        a.setJavaScriptEnabled(true);
        a.setDomStorageEnabled(true);
        a.setSupportZoom(true);
        a.setAllowFileAccess(false);
        a.setTextZoom(100);
    }

    // Called once the session that uses these settings is built.
    public abstract void bindAgentWebSupport(WebSession session);
}
