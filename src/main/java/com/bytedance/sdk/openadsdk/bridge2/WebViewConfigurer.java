/*
 * Applies a fixed WebView setup in one pass. It removes three named JavaScript interfaces, lets
 * media play without a user gesture, and enables JavaScript and DOM storage. It also fits pages to
 * the viewport, turns off zoom, file access and password saving, picks a layer type by API level,
 * and allows mixed content in compatibility mode. Some calls have their own try, so their failures
 * are only logged; the rest let exceptions reach the caller.
 */
package com.bytedance.sdk.openadsdk.bridge2;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import strings.Strings;

public class WebViewConfigurer {
    public static void configure(WebView webView) {

        removeJavascriptInterfaces(webView);

        WebSettings settings = webView.getSettings();
        // 允许无需用户手势即可播放媒体
        allowMediaAutoplay(settings);
        // allowMediaAutoplay runs before this check, so a null settings fails inside that helper's
        // try and is only logged. Configure then returns with nothing else applied.
        if (settings == null) return;

        // 基础设置
        try {
            // These two calls each have their own try, so a failure in one still lets the other
            // and everything below run.
            settings.setJavaScriptEnabled(true);
        } catch (Throwable e) {
            BridgeLogger.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), e);
        }
        try {
            settings.setSupportZoom(false);
        } catch (Throwable e) {
            BridgeLogger.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), e);
        }
        // The following calls are unguarded, so an exception here leaves the remaining settings
        // unapplied.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        // 安全要点：不开放 file:// 访问、不允许跨源访问
        settings.setAllowFileAccess(false);
        settings.setBlockNetworkImage(false);
        settings.setDisplayZoomControls(false);

        int apiLevel = Build.VERSION.SDK_INT;
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSavePassword(false);

        // 硬件加速：API 28 及以上使用硬件层，低版本不使用额外图层
        try {
            // API 28 and above get LAYER_TYPE_HARDWARE, and older levels get LAYER_TYPE_NONE.
            boolean shouldEnableHw = apiLevel >= 28;
            if (shouldEnableHw) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else if (!shouldEnableHw) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        } catch (Throwable e) {
            BridgeLogger.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), e);
        }

        // 兼容模式处理混合内容（https 页面可加载 http 图片、音视频等被动资源）
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    private static void allowMediaAutoplay(WebSettings settings) {
        try {
            settings.setMediaPlaybackRequiresUserGesture(false);
        } catch (Throwable e) {
            BridgeLogger.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), e);
        }
    }

    /**
     * All three removals share one try, so if one throws, the ones after it are skipped.
     */
    private static void removeJavascriptInterfaces(WebView webView) {
        try {
            webView.removeJavascriptInterface(Strings.StringDecoder.decode("", ""));
            webView.removeJavascriptInterface(Strings.StringDecoder.decode("", ""));
            webView.removeJavascriptInterface(Strings.StringDecoder.decode("", ""));
        } catch (Throwable e) {
            BridgeLogger.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), e);
        }
    }
}
