/*
 * Chrome client that watches console output for messages whose URI scheme matches one fixed value.
 * It hands such URIs to WebViewUtils.handleUri with its AdController, and passes page progress on
 * to an optional tracker.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.report.WebViewTracker;
import com.bytedance.sdk.openadsdk.utils.WebViewUtils;

import strings.StringDecoder;

public class WebChromeClientImpl extends WebChromeClient {
    private static String TAG = StringDecoder.decode("", "");
    private final AdController webView;
    private WebViewTracker progressListener;

    static {
        // The static initializer overwrites the field initializer, so TAG ends up as the simple
        // name of WebChromeClient.
        TAG = WebChromeClient.class.getSimpleName();
    }

    public WebChromeClientImpl(AdController webView, WebViewTracker progressListener) {
        this.webView = webView;
        this.progressListener = progressListener;
    }

    /**
     * Returns true only after a matching scheme has been handled. A message that is not a URI, or
     * has no scheme, throws inside the try and yields false.
     */
    private boolean handleUrlScheme(@NonNull String url) {
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme().toLowerCase();
            if (StringDecoder.decode("", "").equals(scheme)) {
                WebViewUtils.handleUri(uri, this.webView);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        if (!TextUtils.isEmpty(message)) {
            // Older overload: the handled result is ignored, and super is called in every case.
            handleUrlScheme(message);
        }
        super.onConsoleMessage(message, lineNumber, sourceId);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Super runs first, then the tracker when present.
        super.onProgressChanged(webView, newProgress);
        if (this.progressListener != null) {
            this.progressListener.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The message is consumed only when it was handled as a matching URI; anything else falls
        // through to super.
        if (consoleMessage != null
                && !TextUtils.isEmpty(consoleMessage.message())
                && handleUrlScheme(consoleMessage.message()))
        {
            return true;
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
    }
}
