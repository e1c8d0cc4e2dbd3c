package com.bytedance.sdk.component.bridge;

import strings.Strings;
import android.webkit.WebView;

import com.bytedance.component.sdk.annotation.UiThread;

import java.util.ArrayList;
import java.util.List;
import strings.Strings;

public class JsBridge {

    /**
     * 提交的配置
     */
    private final BridgeConfig config;

    /**
     * 实际的桥
     */
    private final BaseBridge strategy;

    /**
     * 包含的WebView
     */
    private final WebView webView;

    /**
     * 提供的数据加载回调组件，在释放时一并释放
     */
    private final List<BridgeLoader> callbacks = new ArrayList<>();

    /**
     * 拦截规则管理器，配置为独立时用于获取拦截规则
     */
    public static InterceptRuleManager sManager;

    /**
     * 配置了此项，接口注册事件会传递给设置的监听器
     */
    private BridgeListener listener;

    /**
     * 是否已经释放
     */
    private volatile boolean released = false;

    /**
     * 使用配置获取桥
     *
     * @param config 提供的配置
     */
    public JsBridge(final BridgeConfig config) {
        this.config = config;
        final InterceptRules rules = config.standalone && null != sManager ? sManager
                .getCache(config.objectName) : null;
        if (null != config.webView) {
            strategy = config.bridge == null ? new WebViewJsBridge() : config.bridge;
        } else {
            strategy = config.bridge;
        }
        strategy.init(config, rules);
        webView = config.webView;
        callbacks.add(config.loader);
        BridgeLogger.setDebugEnabled(config.debuggable);
        LogUtil2.setDebug(config.allowAsync);
    }


    /**
     * Creates the configuration builder for the specified {@link WebView}.
     *
     * @param webView the WebView to install on
     * @return the configuration builder
     */
    public static BridgeConfig configure(WebView webView) {
        return new BridgeConfig(webView);
    }

    /**
     * 检测是否已经释放资源，如果已释放就交给日志处理一个异常
     */
    private void checkNotReleased() {
        if (this.released) {
            BridgeLogger.throwIfDebug(new IllegalStateException(Strings.StringDecoder.decode("", "")));
        }
    }

    /**
     * 注册接口，不予命名空间
     *
     * @param methodName 名称
     * @param method     方法实现
     * @return 配置实例
     */
    public JsBridge registerHandler(String methodName, SyncMethod<?, ?> method) {
        return registerHandler(methodName, null, method);
    }

    /**
     * 注册同步方法
     *
     * @param methodName    方法名
     * @param namespaceName 命名空间，当前未使用
     * @param method        注册的同步方法实现
     * @return 配置实例
     */
    @UiThread
    public JsBridge registerHandler(
            String methodName,
            String namespaceName,
            SyncMethod<?, ?> method) {
        checkNotReleased();
        strategy.dispatcher.registerSync(methodName, method);
        if (null != listener)
            listener.onRegistered(methodName);
        return this;
    }

    /**
     * 注册异步方法，不指定命名空间
     *
     * @param methodName    任意字符串名
     * @param methodFactory 注册的异步方法实现
     * @return 配置实例
     */
    public JsBridge registerHandler(String methodName, AsyncMethod.MethodFactory methodFactory) {
        return registerHandler(methodName, null, methodFactory);
    }

    /**
     * 注册异步方法
     *
     * @param methodName    方法名
     * @param namespaceName 命名空间，当前未使用
     * @param methodFactory 异步方法实现工厂
     * @return 配置实例
     */
    @UiThread
    public JsBridge registerHandler(
            String methodName,
            String namespaceName,
            final AsyncMethod.MethodFactory methodFactory) {
        checkNotReleased();
        strategy.dispatcher.registerAsync(methodName, methodFactory);
        if (null != listener)
            listener.onRegistered(methodName);
        return this;
    }

    /**
     * 释放所有的资源
     */
    public void release() {
        if (released) return;
        strategy.destroy();
        released = true;
        for (final BridgeLoader callback : callbacks) {
            if (null != callback) {
                callback.release();
            }
        }
    }
}
