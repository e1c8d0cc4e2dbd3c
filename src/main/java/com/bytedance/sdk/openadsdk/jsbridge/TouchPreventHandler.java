/*
 * Lets page script switch touch blocking on an SSWebView through the JS bridge and tells the page
 * whether the switch took effect. The handler holds the view weakly, so once the view is
 * collected, calls report false instead of acting.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.InvokeParams;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.component.bridge.SyncMethod;
import com.bytedance.sdk.component.widget.SSWebView;

import strings.StringDecoder;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TouchPreventHandler extends SyncMethod<JSONObject, JSONObject> {

    /**
     * Weak so that the registered handler does not keep the web view alive.
     */
    private WeakReference<SSWebView> webViewRef;

    public TouchPreventHandler(SSWebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public static void register(JsBridge jsBridge, SSWebView webView) {
        jsBridge.registerHandler(StringDecoder.decode("", ""), new TouchPreventHandler(webView));
    }

    @Override
    public JSONObject invoke(JSONObject data, InvokeParams params) throws Exception {
        JSONObject result = new JSONObject();
        try {
            // A missing flag counts as false, which turns touch prevention off.
            boolean reject = data.optBoolean(StringDecoder.decode("", ""), false);
            SSWebView webView = webViewRef.get();
            if (webView != null) {
                webView.setIsPreventTouchEvent(reject);
                result.put(StringDecoder.decode("", ""), true);
            } else {
                result.put(StringDecoder.decode("", ""), false);
            }
        } catch (Throwable e) {
            // Any failure, such as null data, also reports false.
            result.put(StringDecoder.decode("", ""), false);
        }

        return result;
    }
}
