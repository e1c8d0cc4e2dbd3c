// Stand-in for the AnyThink SDK's MRAID caller (the SDK is not served): tells an ad page its
// MRAID state (position, sizes, viewability, properties, ready) as "mraid" DOM CustomEvents whose
// detail names the call and carries its values.
package com.anythink.expressad.atsignalcommon.mraid;

import android.webkit.WebView;

import com.anythink.expressad.atsignalcommon.windvane.WebViewBridge;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each fire method wraps its call name and values as {"name": ..., "args": [...]}, with float
 * values put as doubles, and hands the result to WebViewBridge.sendEvent.
 * fireChangeEventForPropertys passes its map as one JSON object arg. A JSON failure is caught, and
 * then nothing is sent.
 */
public final class CallMraidJS {
    private static final CallMraidJS instance = new CallMraidJS();

    private CallMraidJS() {
    }

    public static CallMraidJS getInstance() {
        return instance;
    }

    public void fireSizeChangeEvent(WebView webView, float width, float height) {
        fire(webView, "sizeChange", width, height);
    }

    public void fireSetIsViewable(WebView webView, String viewable) {
        fire(webView, "setIsViewable", viewable);
    }

    public void fireSetDefaultPosition(WebView webView, float x, float y, float width, float height) {
        fire(webView, "setDefaultPosition", x, y, width, height);
    }

    public void fireSetCurrentPosition(WebView webView, float x, float y, float width, float height) {
        fire(webView, "setCurrentPosition", x, y, width, height);
    }

    public void fireSetScreenSize(WebView webView, float width, float height) {
        fire(webView, "setScreenSize", width, height);
    }

    public void fireSetMaxSize(WebView webView, float width, float height) {
        fire(webView, "setMaxSize", width, height);
    }

    public void fireChangeEventForPropertys(WebView webView, Map<String, Object> properties) {
        fire(webView, "change", new JSONObject(properties));
    }

    public void fireReadyEvent(WebView webView) {
        fire(webView, "ready");
    }

    private static void fire(WebView webView, String name, Object... values) {
        try {
            JSONObject detail = new JSONObject();
            detail.put("name", name);
            JSONArray args = new JSONArray();
            for (Object value : values) {
                args.put(value instanceof Float ? ((Float) value).doubleValue() : value);
            }
            detail.put("args", args);
            WebViewBridge.sendEvent(webView, "mraid", detail.toString());
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
