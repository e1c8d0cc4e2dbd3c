// Stand-in for the ad SDK's playable bridge event handler (com.bytedance.sdk.openadsdk.bridge2.JsEventHandler, not in the copy): hands the events of a playable to the page (pangle-core).
package com.bytedance.sdk.openadsdk.bridge2;

import org.json.JSONObject;

public interface JsEventHandler {
    void onEvent(String event, JSONObject data);
}
