// Stand-in for the ad SDK's page event sender (com.bytedance.sdk.openadsdk.playback.EventReporter): sends an event to
// the ad's page (pangle-core).
package com.bytedance.sdk.openadsdk.playback;

import org.json.JSONObject;

public interface EventReporter {
    void sendEvent(String name, JSONObject params);
}
