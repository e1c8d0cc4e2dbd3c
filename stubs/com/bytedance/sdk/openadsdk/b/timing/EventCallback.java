// Stand-in for the ad SDK's event hook (com.bytedance.sdk.openadsdk.b.timing.EventCallback, not in the copy): adds
// the caller's fields to an event's JSON as it is built (pangle-core).
package com.bytedance.sdk.openadsdk.b.timing;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventCallback {
  void appendFields(JSONObject json) throws JSONException;
}
