/*
 * Static helpers that push banner state into a page's WebView: preparing the view through
 * WebViewBridge, sending a Base64-encoded JSON screen payload as an event, and driving MRAID-style
 * calls on the CallMraidJS singleton for viewability, size changes and initial layout. The class
 * holds no state of its own. Each method that sends data to the page wraps its work in a catch of
 * Throwable, so a failure drops that update without reaching the caller.
 */
package com.anythink.expressad.mbbanner.jsbridge;

import android.util.Base64;
import android.webkit.WebView;

import com.anythink.core.common.base.ContextManager;
import com.anythink.expressad.atsignalcommon.mraid.CallMraidJS;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.atsignalcommon.windvane.WebViewBridge;
import com.anythink.expressad.foundation.util.DeviceInfo3;
import com.anythink.expressad.foundation.util.SdkUtils;
import strings.StringDecoder;

import java.util.HashMap;

import org.json.JSONObject;

public final class BannerJsBridge {
    private static final String TAG = StringDecoder.k("", "");

    /**
     * Hands the view to WebViewBridge.prepareWebView; the getInstance result is discarded.
     */
    public static void resetWebView(WebView webView) {
        WebViewBridge.getInstance();
        WebViewBridge.prepareWebView(webView);
    }

    /**
     * Builds a JSON object from the two floats and the screen info of the application context; if
     * anything throws, no event is sent.
     */
    public static void notifyScreenSize(WebView webView, float scale, float density) {
        try {
            JSONObject screenSizeObj = new JSONObject();
            screenSizeObj.put(StringDecoder.k("", ""), scale);
            screenSizeObj.put(StringDecoder.k("", ""), density);
            screenSizeObj.put(StringDecoder.k("", ""),
                    SdkUtils.getScreenInfo(ContextManager.getInstance().getContext()));
            // The payload is sent to the page Base64-encoded
            String encoded = Base64.encodeToString(screenSizeObj.toString().getBytes(), Base64.NO_WRAP);
            WebViewBridge.getInstance();
            WebViewBridge.sendEvent(webView, StringDecoder.k("", ""), encoded);
        } catch (Throwable th) {
        }
    }

    /**
     * Forwards the new width and height to the page as a size-change event; errors are swallowed.
     */
    private static void notifySizeChanged(WebView webView, int width, int height) {
        try {
            CallMraidJS.getInstance().fireSizeChangeEvent(webView, width, height);
        } catch (Throwable th) {
        }
    }

    /**
     * The flag chooses which of two encoded arguments is decoded and passed as the viewable value.
     */
    public static void setViewable(WindVaneWebView windVaneWebView, boolean isViewable) {
        try {
            CallMraidJS.getInstance().fireSetIsViewable(windVaneWebView,
                    StringDecoder.k(isViewable ? "" : "", ""));
        } catch (Throwable th) {

        }
    }

    /**
     * Sets default and current position to the same rectangle, then screen size, max size and
     * properties, and fires the ready event last, after all of these have been pushed.
     */
    public static void initMraidState(WebView webView, int x, int y, int w, int h) {
        try {
            // Android reports 2 for landscape and 1 for portrait; any other value, such as
            // undefined, takes the third branch.
            int orientation = ContextManager.getInstance().getContext().getResources().getConfiguration().orientation;
            JSONObject orientationProperties = new JSONObject();
            orientationProperties.put(StringDecoder.k("", ""),
                    StringDecoder.k(orientation == 2 ? "" : orientation == 1 ? "" : "", ""));
            orientationProperties.put(StringDecoder.k("", ""),
                    StringDecoder.k("", ""));
            float DeviceWidth = DeviceInfo3.getScreenWidth(ContextManager.getInstance().getContext());
            float DeviceHeight = DeviceInfo3.getScreenHeight(ContextManager.getInstance().getContext());
            HashMap DeviceSize = DeviceInfo3.getDisplayMetricsMap(ContextManager.getInstance().getContext());
            // Unboxing a missing map entry throws NullPointerException; the outer catch then skips
            // every fire call below.
            int MaxWidth = (Integer) DeviceSize.get(StringDecoder.k("", ""));
            int MaxHeight = (Integer) DeviceSize.get(StringDecoder.k("", ""));
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(StringDecoder.k("", ""),
                    StringDecoder.k("", ""));
            hashMap.put(StringDecoder.k("", ""), StringDecoder.k("", ""));
            hashMap.put(StringDecoder.k("", ""), StringDecoder.k(
                    "", ""));
            // The properties map carries three string entries plus the orientation object built
            // above.
            hashMap.put(StringDecoder.k("", ""), orientationProperties);
            CallMraidJS.getInstance().fireSetDefaultPosition(webView, (float) x, (float) y, (float) w, (float) h);
            CallMraidJS.getInstance().fireSetCurrentPosition(webView, (float) x, (float) y, (float) w, (float) h);
            CallMraidJS.getInstance().fireSetScreenSize(webView, DeviceWidth, DeviceHeight);
            CallMraidJS.getInstance().fireSetMaxSize(webView, MaxWidth, MaxHeight);
            CallMraidJS.getInstance().fireChangeEventForPropertys(webView, hashMap);
            CallMraidJS.getInstance().fireReadyEvent(webView);
        } catch (Throwable th) {
        }
    }

}
