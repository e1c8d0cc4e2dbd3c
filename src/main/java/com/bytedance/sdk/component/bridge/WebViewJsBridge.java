/*
 * A BaseBridge backed by a WebView. It exposes itself to page JavaScript under config.namespace so
 * pages can call invokeMethod, and sends results back by running scripts with evaluateJavascript.
 * Scripts run directly on the main thread and are otherwise posted to the base handler, and both
 * paths skip work once destroyed is set. destroy removes the JavaScript interface after the base
 * teardown.
 */
package com.bytedance.sdk.component.bridge;

import strings.Strings;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import strings.Strings;

public class WebViewJsBridge extends BaseBridge {

    private static final boolean assertionsOff;

    public String interfaceName;

    public WebView webView;

    static {
        assertionsOff = true;
    }

    @Override
    public Context createContext(BridgeConfig config) {
        // An explicit context wins; otherwise the WebView's context is used, and with neither an
        // IllegalStateException is thrown.
        if (null != config.context) {
            return config.context;
        }
        View view = config.webView;
        if (null == view) {
            throw new IllegalStateException(Strings.StringDecoder.decode("", ""));
        }
        return view.getContext();
    }

    @Override
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void initialize(BridgeConfig config) {
        webView = config.webView;
        interfaceName = config.namespace;
        // 本次是否需要注册JS接口
        if (!config.forceSync) addJsInterface();
    }

    @SuppressLint("AddJavascriptInterface")
    public void addJsInterface() {
            if (!assertionsOff && webView == null) throw new AssertionError();
            // Registers this object, so its @JavascriptInterface methods such as invokeMethod
            // become callable from the page under interfaceName.
            webView.addJavascriptInterface(this, interfaceName);
    }

    @Override

    public String getBridgeName() {
        // The WebView's current page URL serves as the bridge name.
        return webView.getUrl();
    }

    @Override
    public void destroy() {
        // Base teardown runs first, then the interface is removed from the WebView.
        super.destroy();
        removeJsInterface();
    }

    @Override
    public void respond(String data, ResourceInfo resources) {
        // Without an injected name the base response path is used. Otherwise the name is
        // Base64-encoded both raw and inside a formatted string, and both are passed with data
        // into a formatted script.
        if (resources == null || TextUtils.isEmpty(resources.injectedName)) {
            super.respond(data, resources);
        } else {
            final String script = resources.injectedName;
            final String content = Base64.encodeToString(script.getBytes(), Base64.NO_WRAP);
            final String execution = Base64.encodeToString(String.format(Strings.StringDecoder.decode("", ""), script).getBytes(), Base64.NO_WRAP);
            evaluate(data, String.format(Strings.StringDecoder.decode("", ""),
                    execution,
                    data,
                    content
            ));
        }
    }

    @Override
    public void evaluateJs(String data) {
        final String execution = Strings.StringDecoder.decode("", "") + interfaceName + Strings.StringDecoder.decode("", "") + data + Strings.StringDecoder.decode("", "");
        evaluate(data, execution);
    }

    private void evaluate(final String data, final String script) {
        // destroyed is checked again inside the Runnable because a posted task can run after
        // destroy.
        if (destroyed) return;
        if (TextUtils.isEmpty(script)) {
            return;
        }
        Runnable evaluation = new Runnable() {
            @Override
            public void run() {
                if (destroyed)
                    return;
                try {
                    BridgeLogger.logDebug(Strings.StringDecoder.decode("", "") + script);
                    webView.evaluateJavascript(script, null);
                } catch (Throwable e) {
                    // Errors from evaluateJavascript are printed and swallowed, so they do not
                    // reach the caller or the handler's loop.
                    e.printStackTrace();
                }
            }
        };
        // Off the main thread the script is posted to handler; on it, the script runs
        // synchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            BridgeLogger.logDebug(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), script));
            handler.post(evaluation);
        } else {
            evaluation.run();
        }
    }

    public void removeJsInterface() {
        // Removal uses the same interfaceName that addJsInterface registered under.
        webView.removeJavascriptInterface(interfaceName);
    }

    @Override
    @JavascriptInterface
    public void invokeMethod(String data) {
        // Annotated here so the WebView exposes it to page JavaScript; the call is handed to
        // BaseBridge.invokeMethod.
        super.invokeMethod(data);
    }
}
