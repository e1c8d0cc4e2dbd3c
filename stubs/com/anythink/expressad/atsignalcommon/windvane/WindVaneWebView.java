// Stand-in for the AnyThink SDK's ad web view (the SDK is not served): a WebView with JavaScript on.
package com.anythink.expressad.atsignalcommon.windvane;

import android.content.Context;
import android.webkit.WebView;

public class WindVaneWebView extends WebView {
    public WindVaneWebView(Context context) {
        super(context);
        WebViewBridge.prepareWebView(this);
    }
}
