/*
 * Collects the settings a bridge is built from and checks them in build before creating a
 * JsBridge. Its converter, listener, interceptor and the allow/deny sets are read by
 * BaseBridge.init and MethodDispatcher, and forceSync and standalone become the dispatcher's
 * skip-permission and strict flags.
 */
package com.bytedance.sdk.component.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.LinkedHashSet;
import java.util.Set;

import strings.StringDecoder;

/**
 * Bridge configurations.
 */
public class BridgeConfig {
    public WebView webView;

    public BridgeLoader loader;

    public JsonConverter converter;

    public BridgeListener listener;

    public Hooks.Interceptor interceptor;

    public BaseBridge bridge;

    public boolean allowNoBridge;

    public Context context;

    public boolean allowAsync;

    /**
     * Passed to the dispatcher as its strict-mode flag for permission checks.
     */
    public boolean standalone;

    /**
     * When true, the dispatcher skips permission checks and grants UNRESTRICTED.
     */
    public boolean forceSync;

    public boolean debuggable;

    public String namespace = StringDecoder.decode("", "");

    public String objectName = StringDecoder.decode("", "");

    /**
     * Insertion-ordered; both sets are handed to the InterceptFilter that decides permissions.
     */
    public final Set<String> whitelist = new LinkedHashSet<>();

    public final Set<String> blacklist = new LinkedHashSet<>();

    public BridgeConfig(WebView host) {
        this.webView = host;
    }

    private void validate() {
        // && binds tighter than ||, so this throws when there is no WebView, no allowNoBridge and
        // no bridge; when a WebView is set but namespace is empty; or when no converter is set.
        if (webView == null && !allowNoBridge && bridge == null || TextUtils.isEmpty(namespace) && webView != null || converter == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
    }

    public BridgeConfig setBridge(BaseBridge bridge) {
        this.bridge = bridge;
        return this;
    }

    public BridgeConfig setAllowAsync(boolean enable) {
        this.allowAsync = enable;
        return this;
    }

    public BridgeConfig setNamespace(String namespace) {
        this.namespace = namespace;
        return this;
    }

    public JsBridge build() {
        validate();
        return new JsBridge(this);
    }

    public BridgeConfig setConverter(JsonAdapter adapter) {
        // Wraps the adapter; a converter is required, or build fails validation.
        this.converter = JsonConverter.of(adapter);
        return this;
    }

    public BridgeConfig setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public BridgeConfig setForceSync() {
        this.forceSync = true;
        return this;
    }

    public BridgeConfig() {}

}
