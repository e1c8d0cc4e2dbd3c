package app.browser;

import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import app.ui.history.WebHistoryRepository;
import callback.AdCallbackBase;
import websession.WebSession;

/**
 * The web page of a browser tab: opens addresses in the tab's web session (a TouchAwareWebView made on
 * the first one), tells the page callbacks when the page is shown or left, and steps through its history.
 */
public final class PlayerController {
    public AdCallbackBase callbacks;
    public BrowserChromeClient chromeClient;
    public final WebHistoryRepository service = new WebHistoryRepository();
    public WebSession.Config config;
    public WebSession session;

    // An empty address leaves the page for the tab's home; any other opens in the web view.
    public final void search(String url, boolean show) {
        if (TextUtils.isEmpty(url)) {
            if (callbacks != null) {
                callbacks.onPlayRequested();
            }
            return;
        }
        if (session == null) {
            WebSession.Builder builder = config.builder;
            builder.webView = new TouchAwareWebView(builder.activity.getApplication());
            session = config.go(url);
        } else {
            session.creator.webView.loadUrl(url);
        }
        if (show && callbacks != null) {
            callbacks.onPlayStopped();
        }
    }

    // Shows the address the web view moved to; reloads it when asked.
    public final void loadUrl(String url, boolean reload) {
        if (session == null) {
            return;
        }
        WebView webView = session.creator.webView;
        if (reload) {
            webView.reload();
        }
        if (callbacks != null) {
            callbacks.setSearchText(url, webView.canGoForward());
        }
    }

    // 0: the address one step back, 1: one step forward; null where there is none.
    public final String getUrlAt(int direction) {
        if (session == null) {
            return null;
        }
        WebBackForwardList list = session.creator.webView.copyBackForwardList();
        WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex() + (direction == 0 ? -1 : 1));
        return item == null ? null : item.getUrl();
    }

    public final void clean() {
        if (session != null) {
            session.destroy();
            session = null;
        }
    }
}
