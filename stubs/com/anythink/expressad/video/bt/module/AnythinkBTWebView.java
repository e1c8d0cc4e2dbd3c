// Stand-in for the AnyThink SDK's rewarded video page's web view (the SDK is not served): an ad web
// view in a frame that loads the html, file url or file path it is given, moves in its history, and
// hands the page events.
package com.anythink.expressad.video.bt.module;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.expressad.atsignalcommon.windvane.WebViewBridge;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.model.Campaign;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class AnythinkBTWebView extends BTBaseView {
    private final WindVaneWebView webView;
    private String html;
    private String fileUrl;
    private String filePath;
    private List<Campaign> campaigns;

    public AnythinkBTWebView(Context context) {
        super(context);
        webView = new WindVaneWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setWebViewRid(String rid) {
        webView.setRid(rid);
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setFileURL(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = campaigns;
    }

    public void preload() {
        if (!TextUtils.isEmpty(fileUrl)) {
            webView.loadUrl(fileUrl);
        } else if (!TextUtils.isEmpty(filePath)) {
            webView.loadUrl(android.net.Uri.fromFile(new File(filePath)).toString());
        } else if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    public void webviewLoad(int type) {
        preload();
    }

    public boolean webviewReload() {
        webView.reload();
        return true;
    }

    public boolean webviewGoBack() {
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    public boolean webviewGoForward() {
        if (!webView.canGoForward()) {
            return false;
        }
        webView.goForward();
        return true;
    }

    public void notifyEvent(String event) {
        WebViewBridge.sendEvent(webView, event, "");
    }

    public void broadcast(String event, JSONObject data) {
        WebViewBridge.sendEvent(webView, event, data == null ? "" : data.toString());
    }

    @Override
    public void onDestory() {
        webView.destroy();
        super.onDestory();
    }
}
