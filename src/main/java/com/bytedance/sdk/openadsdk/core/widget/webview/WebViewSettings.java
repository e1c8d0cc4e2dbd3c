/*
 * Builder that collects WebView options and writes them to a WebView in one call. create holds the
 * context weakly, the setters switch zoom, cache and hardware layers and return this for chaining,
 * and the other options are fixed. apply does nothing for a null view or a collected context.
 * Otherwise it removes three JS interfaces, allows media autoplay, writes the settings and sets
 * the layer type.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.Logger;

import java.lang.ref.WeakReference;

import strings.StringDecoder;

public class WebViewSettings {
    /**
     * Weak, so holding this object does not keep the Context alive; apply stops once the context
     * is collected.
     */
    private final WeakReference<Context> contextRef;
    private final boolean javaScriptEnabled = true;
    private final boolean domStorageEnabled = true;
    private final boolean allowFileAccess = false;
    private final boolean loadWithOverview = true;
    private boolean zoomEnabled = true;
    private boolean hardwareAccelerated = true;
    private boolean cacheEnabled = true;
    private WebViewSettings(Context context) {
        contextRef = new WeakReference<>(context);
    }
    public static WebViewSettings create(Context context) {
         return new WebViewSettings(context);
    }

    public WebViewSettings setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
        return this;
    }

    /**
     * Removes three fixed interface names; any Throwable is logged, so removal never throws to the
     * caller.
     */
    public static void clearJavascriptInterfaces(WebView webView) {
        try {
            webView.removeJavascriptInterface(
                StringDecoder.decode("", "")
            );
            webView.removeJavascriptInterface(
                StringDecoder.decode("", "")
            );
            webView.removeJavascriptInterface(StringDecoder.decode("", ""));
        } catch (Throwable e) {
            Logger.warn(e.toString());
        }

    }

    public WebViewSettings setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    public WebViewSettings setHardwareAccelerated(boolean enabled) {
        this.hardwareAccelerated = enabled;
        return this;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void apply(WebView webView) {
        if (null == webView) {
            return;
        }

        Context localContext = contextRef.get();
        if (localContext == null) {
            return;
        }

        clearJavascriptInterfaces(webView);
        WebSettings local = webView.getSettings();
        // Runs before the null check on the settings; a failure there is caught and logged inside
        // allowMediaAutoPlay.
        allowMediaAutoPlay(local);

        if (local == null) {
            return;
        }


        try {
            local.setJavaScriptEnabled(javaScriptEnabled);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("", ""),
                    e.getMessage()
            );
        }
        try {
            // Turning zoom off only clears supportZoom; built-in zoom controls are left as they
            // were.
            if (zoomEnabled) {
                local.setSupportZoom(true);
                local.setBuiltInZoomControls(true);
            } else {
                local.setSupportZoom(false);
            }
        } catch (Throwable e) {
            Logger.error(StringDecoder.decode("", ""),
                        e.getMessage()
            );
        }

        local.setLoadWithOverviewMode(loadWithOverview);
        local.setUseWideViewPort(true);
        local.setDomStorageEnabled(domStorageEnabled);
        // A disabled cache switches the mode to LOAD_NO_CACHE; otherwise LOAD_DEFAULT is used.
        local.setCacheMode(cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        local.setAllowFileAccess(allowFileAccess);
        local.setBlockNetworkImage(false);
        local.setSavePassword(false);

        try {
            // The preload manager passes false here, which gives LAYER_TYPE_NONE.
            if (hardwareAccelerated) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        } catch (Throwable e) {
            Logger.error(StringDecoder.decode("", ""),
                    e.getMessage()
            );
        }

    }

    /**
     * Lets media start without a user gesture; any Throwable is logged rather than passed on.
     */
    private void allowMediaAutoPlay(WebSettings webSettings) {
        try { webSettings.setMediaPlaybackRequiresUserGesture(false);
        } catch (Throwable th) {
            Logger.warn(th.toString());
        }
    }
}
