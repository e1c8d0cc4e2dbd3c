// Stand-in for the ad SDK's web view helper (com.bytedance.sdk.openadsdk.utils.WebViewUtils): the web view's own user
// agent with the SDK's version mark after it, and a page's bridge URI handed to the ad controller as a call named by
// the URI's host with its query as the parameters (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

import android.net.Uri;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.AdController;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewUtils {
    public static String getUserAgent(WebView webView, int sdkVersion) {
        String agent = webView == null ? "" : webView.getSettings().getUserAgentString();
        return agent + " AdSdk/" + sdkVersion;
    }

    public static void handleUri(Uri uri, AdController controller) {
        if (uri == null || controller == null) {
            return;
        }
        AdController.BridgeRequest request = new AdController.BridgeRequest();
        request.name = uri.getHost();
        request.params = new JSONObject();
        try {
            for (String key : uri.getQueryParameterNames()) {
                request.params.put(key, uri.getQueryParameter(key));
            }
        } catch (JSONException | UnsupportedOperationException ignored) {
        }
        controller.dispatch(request, 0);
    }

    public static void loadUrl(com.bytedance.sdk.component.widget.SSWebView webView, String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }
}
