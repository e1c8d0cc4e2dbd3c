// Stand-in for the ad SDK's bridge message builder (not published): builds the JSON message for the page.
package com.bytedance.sdk.component.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBuilder {
    private final JSONObject json = new JSONObject();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder();
    }

    public MessageBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public String build() {
        return json.toString();
    }
}
