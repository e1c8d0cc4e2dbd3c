// Stand-in for the AnyThink SDK's ad web view (the SDK is not served): a WebView with JavaScript on,
// the request id (rid) of the ad page it holds, the JS signal object the page reads and the listener
// it tells when its page loads or fails.
package com.anythink.expressad.atsignalcommon.windvane;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.anythink.expressad.atsignalcommon.base.WebClientBase;

public class WindVaneWebView extends WebView {
    private String rid = "";
    private Object object;
    private WebClientBase listener;
    public WindVaneWebView(Context context) {
        super(context);
        WebViewBridge.prepareWebView(this);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
    }

    public void setWebViewListener(WebClientBase listener) {
        this.listener = listener;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
