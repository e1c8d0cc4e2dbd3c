/*
 * Bridges one JS call to the ad controller. register adds a handler bound to one controller under
 * a fixed name, and each call runs AdController.handleAdControl.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.bridge.InvokeParams;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.component.bridge.SyncMethod;
import com.bytedance.sdk.openadsdk.core.AdController;

import strings.StringDecoder;

import org.json.JSONObject;

public class AdControlHandler extends SyncMethod<JSONObject, JSONObject> {
    private final AdController adController;

    public AdControlHandler(AdController adController) {
        this.adController = adController;
    }

    public static void register(JsBridge jsBridge, AdController adController) {
        jsBridge.registerHandler(StringDecoder.decode("", ""), new AdControlHandler(adController));
    }

    @Nullable
    @Override
    public JSONObject invoke(@NonNull JSONObject data, @NonNull InvokeParams params) throws Exception {
        // The call's JSON and params are ignored, and null is returned, so the page receives no
        // result data.
        adController.handleAdControl();

        return null;
    }
}
