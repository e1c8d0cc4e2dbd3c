// Stand-in for the web view wrapper library's session (AgentWeb, served by no registry here):
// the Builder collects the parent view, layout, clients, JavaScript interfaces and settings; Config.go(url)
// puts the web view (the one given, else a plain one) inside the parent, applies all of them and loads the address.
package websession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.collection.ArrayMap;

import com.just.agentweb.AbsAgentWebSettings;

import java.util.Map;

import webhelper.WebViewHelper;
import webview.FilterSource;
import webview.WebFilter;

/**
 * Of the session fields, Config.go fills only creator; mode, navigationHelper, webFilter and
 * filterSource keep whatever callers assign.
 */
public final class WebSession {
    public static int mode = 0;

    public final Creator creator;
    public WebViewHelper navigationHelper;
    public WebFilter webFilter;
    public FilterSource filterSource;

    public WebSession(Creator creator) {
        this.creator = creator;
    }

    public final void destroy() {
        WebView webView = creator.webView;
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.destroy();
    }

    public static final class Creator {
        public final WebView webView;

        public Creator(WebView webView) {
            this.webView = webView;
        }
    }

    public static final class Builder {
        public final Activity activity;
        public ViewGroup parent;
        public ViewGroup.LayoutParams layoutParams;
        public boolean useIndicator;
        public WebViewClient webViewClient;
        public WebChromeClient chromeClient;
        public ArrayMap<String, Object> jsInterfaces;
        public AbsAgentWebSettings settings;
        public WebView webView;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }

    public static final class Config {
        public final Builder builder;

        public Config(Builder builder) {
            this.builder = builder;
        }

        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public final WebSession go(String url) {
            WebView webView = builder.webView != null ? builder.webView : new WebView(builder.activity);
            if (builder.settings != null) {
                builder.settings.toSetting(webView);
            }
            if (builder.webViewClient != null) {
                webView.setWebViewClient(builder.webViewClient);
            }
            if (builder.chromeClient != null) {
                webView.setWebChromeClient(builder.chromeClient);
            }
            if (builder.jsInterfaces != null) {
                for (Map.Entry<String, Object> entry : builder.jsInterfaces.entrySet()) {
                    webView.addJavascriptInterface(entry.getValue(), entry.getKey());
                }
            }
            if (builder.parent != null) {
                // The web view goes straight into the parent and useIndicator is never read, so no
                // progress bar appears, unlike AgentWeb, whose default indicator shows one.
                builder.parent.addView(webView, builder.layoutParams != null ? builder.layoutParams
                        : new ViewGroup.LayoutParams(-1, -1));
            }
            WebSession session = new WebSession(new Creator(webView));
            if (builder.settings != null) {
                builder.settings.bindAgentWebSupport(session);
            }
            if (url != null) {
                webView.loadUrl(url);
            }
            return session;
        }
    }
}
