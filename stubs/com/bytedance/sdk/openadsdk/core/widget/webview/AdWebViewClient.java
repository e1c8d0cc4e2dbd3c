// Stand-in for the ad SDK's web view client of an ad page (com.bytedance.sdk.openadsdk.core.widget.webview.AdWebViewClient, not in the copy): reports the page to its tracker (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.WebViewTracker;

import org.json.JSONObject;

public class AdWebViewClient extends WebViewClient {
    public final WebViewTracker tracker;

    public AdWebViewClient(Context context, AdController controller, String adId, WebViewTracker tracker, boolean landingPage) {
        this.tracker = tracker;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (tracker != null) {
            tracker.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (tracker != null) {
            tracker.onPageFinished(view, url, false);
        }
    }

    public void handleAction() {}

    public void setAdInfo(AdModel adInfo) {}

    public void setEventTag(String eventTag) {}

    public void setClickInfo(JSONObject clickInfo) {}
}
