// Stand-in for the AnyThink SDK's rewarded video page layout (the SDK is not served): a frame
// around the web view of the page that the bridge hands it, and to which it passes events.
package com.anythink.expressad.video.bt.module;

import android.content.Context;

import com.anythink.expressad.atsignalcommon.windvane.WebViewBridge;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;

public class AnythinkBTLayout extends BTBaseView {
    private WindVaneWebView webView;

    public AnythinkBTLayout(Context context) {
        super(context);
    }

    public void setWebView(WindVaneWebView webView) {
        this.webView = webView;
    }

    public void notifyEvent(String event) {
        WebViewBridge.sendEvent(webView, event, "");
    }

    public void broadcast(String event, JSONObject data) {
        WebViewBridge.sendEvent(webView, event, data == null ? "" : data.toString());
    }
}
