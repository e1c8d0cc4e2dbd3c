// Stand-in for the AnyThink SDK's ad web view listener with local resources (the SDK is not served):
// the page may ask for a local copy of a url and report its resources' events.
package com.anythink.expressad.atsignalcommon.base;

public class WebBridgeBase extends WebClientBase {
    public String getLocalResource(String url) {
        return null;
    }

    public void onResourceEvent(String url, int first, int second) {
    }
}
