/*
 * Keeps one manager that loads a page into an offscreen SSWebView and repeats this a configured
 * number of times. loadPreloadPage builds and configures the view, derives the page URI from the
 * resource cache's config version, and attaches an AdController with this manager as its lifecycle
 * listener. It then binds the JS bridge through WebViewPool and loads the page. When the page
 * ends, onDestroy releases the view, uses up one from remainingCount and starts the next load
 * while the count is non-zero.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import android.content.MutableContextWrapper;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.webview.WebViewPool;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.utils.WebViewUtils;

import java.util.concurrent.atomic.AtomicInteger;

import strings.StringDecoder;

public class PreloadWebViewManager implements WebViewLifecycle {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PreloadWebViewManager instance;
    /**
     * Replaced on every load; it holds the controller for the current web view only.
     */
    public AdController renderer;
    private SSWebView webView;
    /**
     * Read from settings once, when the singleton is built.
     */
    private AtomicInteger remainingCount = new AtomicInteger(
        AppContext.getSettings().getWebViewPreloadCount()
    );

    /**
     * WebViewSettings is applied first with hardware acceleration off, and the SSWebView setters
     * then override overlapping options. Any exception is logged and leaves the view partly
     * configured.
     */
    private void configureWebView(SSWebView sSWebView) {
        if (sSWebView != null && sSWebView.getWebView() != null) {
            try {
                WebViewSettings settings = WebViewSettings
                    .create(AppContext.getContext())
                    .setHardwareAccelerated(false);
                settings.apply(sSWebView.getWebView());
                sSWebView.setVerticalScrollBarEnabled(false);
                sSWebView.setHorizontalScrollBarEnabled(false);
                sSWebView.setPreloadMode(true);
                sSWebView.applyDefaultSettings();
                sSWebView.setUserAgentString(
                    WebViewUtils.getUserAgent(sSWebView.getWebView(), 5703)
                );
                sSWebView.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                sSWebView.setJavaScriptEnabled(true);
                sSWebView.setJavaScriptCanOpenWindowsAutomatically(true);
                sSWebView.setDomStorageEnabled(true);
                sSWebView.setDatabaseEnabled(true);
                sSWebView.setAppCacheEnabled(true);
                sSWebView.setAllowFileAccess(false);
                sSWebView.setSupportZoom(true);
                sSWebView.setBuiltInZoomControls(true);
                sSWebView.setLayoutAlgorithm(
                        WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                sSWebView.setUseWideViewPort(true);
            } catch (Exception e) {
                Logger.error(
                    StringDecoder.decode("", ""),
                    e.toString()
                );
            }
        }
    }

    public static PreloadWebViewManager getInstance() {
        if (instance == null) {
            // The lock is the WebViewPool class object, so this block is serialised with any other
            // code that synchronises on it.
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new PreloadWebViewManager();
                }
            }
        }

        return instance;
    }

    public void loadPreloadPage() {
        Logger.verbose(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                remainingCount.get()
        );
        // With no config version there is nothing to load, so no view is created.
        String versionText = ResourceCache.getConfigVersion();
        if (TextUtils.isEmpty(versionText)) {
            return;
        }

        // If construction fails, the method returns and the webView field keeps its previous
        // value.
        try {
            webView = new SSWebView(
                new MutableContextWrapper(AppContext.getContext())
            );
        } catch (Exception e) {
            return;
        }

        if (webView.getWebView() == null) {
            return;
        }
        // Returning true tells Android the crash of the render process is handled, so the app
        // process is not killed with it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(
                    WebView view,
                    RenderProcessGoneDetail detail)
            {
                return true;
            }
        });
        configureWebView(webView);

        Uri pageUri = Uri.parse(versionText)
            .buildUpon()
            .appendQueryParameter(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            )
            .build();
        // The controller is attached with this manager as its lifecycle listener, so it reaches
        // onDestroy when it ends.
        this.renderer = new AdController(webView.getContext());
        this.renderer
            .setWebView(webView)
            .setLifecycleListener(this)
            .attach(webView);
        WebViewPool.getInstance().bindBridge(webView, this.renderer);
        webView.loadUrl(pageUri.toString());
    }

    @Override
    public void onDestroy() {
        WebViewPool.getInstance().release(webView);
        Logger.verbose(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                remainingCount.get()
        );
        // Each destroy uses up one load. Starting from 3: first destroy leaves 2 and reloads, the
        // next leaves 1 and reloads, and the one after that reaches 0 and stops.
        remainingCount.decrementAndGet();

        if (remainingCount.get() != 0) {
            loadPreloadPage();
        }
    }
}
