// Stand-in for the AnyThink SDK's JS call context (the SDK is not served): the ad web view that a
// bridge call came from, to which the answer goes back.
package com.anythink.expressad.atsignalcommon.windvane;

public class WindVaneWrapper {
    public WindVaneWebView webView;

    public WindVaneWrapper(WindVaneWebView webView) {
        this.webView = webView;
    }
}
