// Stand-in for the ad SDK's JSON adapter (not published): converts other types than JSONObject.
package com.bytedance.sdk.component.bridge;

import java.lang.reflect.Type;

public interface JsonAdapter {
    <T> T fromJson(String json, Type type);

    <T> String toJson(T object);
}
