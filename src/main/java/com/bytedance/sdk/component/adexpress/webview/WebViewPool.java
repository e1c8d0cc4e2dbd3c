/*
 * Process-wide singleton that keeps up to maxPoolSize idle SSWebView instances for reuse and
 * tracks JavaScript bridge objects by web view hash. release() resets a view, strips its bridges
 * and calls recycle(). recycle() parks the view on the global config context, or destroys it when
 * the pool is full. obtain() takes the oldest parked view and points its MutableContextWrapper at
 * the caller's context. The list and maps are not synchronized, and release is annotated for the
 * UI thread.
 */
package com.bytedance.sdk.component.adexpress.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.bridge.WebViewJsBridge;
import com.bytedance.sdk.component.adexpress.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.sdk.core.AdSdk;
import com.bytedance.sdk.component.adexpress.sdk.core.SettingsConfig;
import com.bytedance.sdk.component.adexpress.util.TemplateValidator;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.widget.SSWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.Strings;

public class WebViewPool {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built pool.
     */
    private static volatile WebViewPool instance;
    private final AtomicBoolean poolReady = new AtomicBoolean(false);
    private List<SSWebView> pool = new ArrayList<>();
    /**
     * Keyed by the web view's hashCode. removeBridge only clears the callback, so entries stay and
     * are reused by later bindBridge calls.
     */
    private Map<Integer, ScriptBridge> scriptBridges = new HashMap<>();
    private Map<Integer, JsInterfaceBridge> jsInterfaces = new HashMap<>();
    /**
     * Only setMaxPoolSize locks on this.
     */
    private static final byte[] lock = new byte[]{};
    // 最大缓存数，在初始化时根据配置中心赋值
    private static int maxPoolSize = 10;


    /**
     * On first getInstance, the settings value replaces the default cap of 10 when settings are
     * available.
     */
    private WebViewPool() {
        SettingsConfig config = AdSdk.getInstance().getSettings();
        if (config != null) {
            maxPoolSize = config.getWebViewPoolSize();
        }
    }

    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    /**
     * Drops child views, page state, clients and the download listener so nothing from the
     * previous ad survives. It then reapplies one fixed set of settings, so every pooled view
     * starts from the same configuration.
     */
    private void resetWebView(SSWebView webView) {
        webView.removeAllViews();
        webView.clearState();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setDownloadListener(null);
        webView.setJavaScriptEnabled(true);
        webView.setAppCacheEnabled(false);
        webView.setSupportZoom(false);
        webView.setUseWideViewPort(true);
        webView.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setDomStorageEnabled(true);
        webView.setBuiltInZoomControls(false);
        webView.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setLoadWithOverviewMode(false);
        webView.setDefaultTextEncodingName(Strings.decode("", ""));
        webView.setDefaultFontSize(16);
    }

    /**
     * At capacity, for example 10 of 10, the view is destroyed after its wrapper is pointed at the
     * application context. Otherwise a view not already pooled gets the global config context, is
     * marked as recycled and is added. A view whose context is not a MutableContextWrapper fails
     * the cast and is only logged.
     */
    public void recycle(SSWebView webView) {
        if (webView == null) {
            return;
        }

        if (pool.size() >= maxPoolSize) {
            Logger2.logMessage(Strings.decode("", ""), Strings.decode("", ""));
            try {
                Context context = webView.getContext();
                if (context instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
                }
                webView.destroy();
            } catch (Exception ignored) {
                Logger2.logValues(Strings.decode("", ""), Strings.decode("", ""), ignored.getMessage());
            }
        } else if (!pool.contains(webView)) {
            try {
                MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) webView.getContext();
                mutableContextWrapper.setBaseContext(AdExpressConfig.getContext());
                webView.setRecycler(true);
                pool.add(webView);
                Logger2.logValues(Strings.decode("", ""), Strings.decode("", ""), Integer.valueOf(getPoolSize()));
            } catch (Exception ignored) {
                Logger2.logValues(Strings.decode("", ""), Strings.decode("", ""), Integer.valueOf(getPoolSize()),
                        Strings.decode("", ""), ignored.getMessage());
            }
        }
    }

    /**
     * Points the wrapper at the application context before destroy so the dead view no longer
     * holds the caller's context. Returns true for any non-null view, even when destroy threw.
     */
    public boolean destroyWebView(SSWebView sdkWebView) {
        if (sdkWebView == null) {
            return false;
        }
        Logger2.logMessage(Strings.decode("", ""), Strings.decode("", ""));
        try {
            Context context = sdkWebView.getContext();
            if (context instanceof MutableContextWrapper) {
                ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
            }
            sdkWebView.destroy();
        } catch (Exception ignored) {
            Logger2.logValues(Strings.decode("", ""), Strings.decode("", ""), ignored.getMessage());
        }
        return true;
    }

    public int getCachedCount() {
        return pool.size();
    }

    /**
     * 移除桥接
     */
    public void removeBridge(SSWebView sdkWebView) {
        if (sdkWebView == null) {
            return;
        }
        // 先将回调置空
        ScriptBridge scriptBridge = scriptBridges.get(sdkWebView.hashCode());
        if (scriptBridge != null) {
            scriptBridge.setCallback(null);
        }
        // The named interface is removed from the web view, while the ScriptBridge object stays
        // mapped for reuse.
        sdkWebView.removeJavascriptInterface(Strings.decode("", ""));
    }

    /**
     * 注意：此处是从复用池中获取一个 WebView 的 Wrapper，并设置新的 Context；
     *
     * @param context    业务方需要的 Context
     * @param templateId 模板 id
     */
    public SSWebView obtain(Context context, String templateId) {
        // An empty pool returns null, so the caller builds a new view.
        if (getPoolSize() <= 0) {
            return null;
        }
        // When TemplateValidator accepts the id, the last pooled view is held back: with 1 left
        // null is returned, and with 2 or more one is taken.
        if (TemplateValidator.check(templateId) && getPoolSize() <= 1) {
            Logger2.logValues(Strings.decode("", ""), Strings.decode("", ""), Integer.valueOf(getPoolSize()));
            return null;
        }
        // Index 0 is the earliest recycled view, so views leave in the order they were parked.
        SSWebView sdkWebView = pool.remove(0);
        if (sdkWebView == null) {
            return null;
        }
        // If the cast fails, the view has already left the list, so it is neither pooled nor
        // returned.
        try {
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) sdkWebView.getContext();
            mutableContextWrapper.setBaseContext(context);
            sdkWebView.setRecycler(false);
            Logger2.logValues(Strings.decode("", ""), Strings.decode("", ""), Integer.valueOf(getPoolSize()));
            return sdkWebView;
        } catch (Exception ignored) {
            Logger2.logValues(Strings.decode("", ""), Strings.decode("", ""), Integer.valueOf(getPoolSize()));
        }
        return null;
    }

    public int getPoolSize() {
        return pool.size();
    }

    /**
     * Destroys every parked view on the application context and empties the list. The bridge maps
     * are left untouched.
     */
    public void clearPool() {
        for (SSWebView sdkWebView : pool) {
            if (sdkWebView != null) {
                try {
                    Context context = sdkWebView.getContext();
                    if (context instanceof MutableContextWrapper) {
                        ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
                    }
                    sdkWebView.destroy();
                } catch (Exception ignored) {
                    Logger2.logValues(Strings.decode("", ""), Strings.decode("", ""), ignored.getMessage());
                }
            }
        }
        pool.clear();
    }

    /**
     * Order: reset settings and clients, remove the named interface, clear the bridge callback,
     * then recycle or destroy through recycle().
     */
    @UiThread
    public void release(SSWebView webView) {
        if (webView == null) {
            return;
        }
        resetWebView(webView);
        webView.removeJavascriptInterface(Strings.decode("", ""));
        removeBridge(webView);
        recycle(webView);
    }

    /**
     * An existing bridge for this view only has its callback swapped, so the same object stays
     * registered. The interface is then re-added under the fixed name.
     */
    @SuppressLint("JavascriptInterface")
    public void bindBridge(SSWebView webView, ScriptCallback callback) {
        if (webView == null || callback == null) {
            return;
        }
        ScriptBridge scriptBridge = scriptBridges.get(webView.hashCode());
        if (scriptBridge != null) {
            scriptBridge.setCallback(callback);
        } else {
            scriptBridge = new ScriptBridge(callback);
            scriptBridges.put(webView.hashCode(), scriptBridge);
        }
        webView.addJavascriptInterface(scriptBridge, Strings.decode("", ""));
    }

    /**
     * Same reuse pattern as bindBridge, but under a name the caller picks, with the bridge object
     * wrapping a WebViewJsBridge.
     */
    @SuppressLint("JavascriptInterface")
    public void addJsInterface(WebView webView, WebViewJsBridge jsBridge, String name) {
        if (webView == null || jsBridge == null || TextUtils.isEmpty(name)) {
            return;
        }
        JsInterfaceBridge bridge = jsInterfaces.get(webView.hashCode());
        if (bridge != null) {
            bridge.setBridge(jsBridge);
        } else {
            bridge = new JsInterfaceBridge(jsBridge);
            jsInterfaces.put(webView.hashCode(), bridge);
        }
        webView.addJavascriptInterface(bridge, name);
    }

    /**
     * Clears the kept bridge's inner jsBridge so it stops forwarding, then removes the named
     * interface.
     */
    public void removeJsInterface(WebView webView, String name) {
        if (webView == null || TextUtils.isEmpty(name)) {
            return;
        }
        JsInterfaceBridge bridge = jsInterfaces.get(webView.hashCode());
        if (bridge != null) {
            bridge.setBridge(null);
        }
        webView.removeJavascriptInterface(name);
    }

    /**
     * Only later recycle calls see the new cap. Views already parked above it are not trimmed.
     */
    public void setMaxPoolSize(int maxPoolSize) {
        synchronized (lock) {
            WebViewPool.maxPoolSize = maxPoolSize;
        }
    }
}
