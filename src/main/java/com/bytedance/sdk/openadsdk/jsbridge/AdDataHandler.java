/*
 * Forwards a JS bridge call's JSON payload to AdController.handleAdData. register adds one
 * handler, bound to a given controller, to the bridge under a fixed name.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.InvokeParams;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.component.bridge.SyncMethod;
import com.bytedance.sdk.openadsdk.core.AdController;

import strings.StringDecoder;

import org.json.JSONObject;

public class AdDataHandler extends SyncMethod<JSONObject, JSONObject> {

    private final AdController adController;

    public AdDataHandler(AdController adController) {
        this.adController = adController;
    }

    public static void register(JsBridge jsBridge, AdController adController) {
        jsBridge.registerHandler(StringDecoder.decode("", ""), new AdDataHandler(adController));
    }

    @Override
    public JSONObject invoke(JSONObject data, InvokeParams params) throws Exception {
        // The data object is passed as received, and null is returned so no result goes back to
        // the page.
        adController.handleAdData(data);

        return null;
    }

}
