// Stand-in for the web view wrapper library's base settings (R8 name ud.a_2): keeps the web view's
// WebSettings in `a` and gives them the library's plain defaults before a subclass adds its own.
package ud;

import android.webkit.WebSettings;
import android.webkit.WebView;

import websession.WebSession;

public abstract class a_2 implements f0_2 {
    public WebSettings a;

    @Override
    public f0_2 c(WebView webView) {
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
    public abstract void e(WebSession session);
}
