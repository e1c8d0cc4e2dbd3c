/*
 * Converts between JSON text and method argument or result objects, handling JSONObject and
 * JSONArray itself and delegating every other type to a JsonAdapter. Both directions check the
 * text's first and last characters; a mismatch throws only when debug is on.
 */
package com.bytedance.sdk.component.bridge;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Conveter for json.
 */
class JsonConverter {

    private JsonAdapter delegate;

    private JsonConverter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    public static JsonConverter of(JsonAdapter delegate) {
        return new JsonConverter(delegate);
    }

    public <T> T parse(String json, Type type) throws JSONException {
        checkJson(json);
        // JSONObject and its subclasses are built directly, e.g. a method typed
        // SyncMethod<JSONObject, ?> never reaches the adapter.
        if (type.equals(JSONObject.class) || (type instanceof Class && JSONObject.class.isAssignableFrom((Class<?>) type))) {
            return (T) new JSONObject(json);
        } else {
            return delegate.fromJson(json, type);
        }
    }

    public <T> String toJson(T object) {
        if (object == null) {
            // Null maps to a fixed literal, so a method returning null still produces a reply.
            return StringDecoder.decode("rK8=", "1268638b4a0cbfe7b734ba64d0525784");
        }

        String json;
        if (object instanceof JSONObject || object instanceof JSONArray) {
            json = object.toString();
        } else {
            json = delegate.toJson(object);
        }

        // The check runs after conversion, so output from the adapter is validated as well.
        checkJson(json);
        return json;
    }

    private static void checkJson(String text) {
        if (!text.startsWith(StringDecoder.decode("rA==", "1268638b4a0cbfe7b734ba64d0525784"))
                || !text.endsWith(StringDecoder.decode("rg==", "1268638b4a0cbfe7b734ba64d0525784"))) {
            BridgeLogger.throwIfDebug(new IllegalArgumentException(
                    android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("gZOomaNTodVUz5/XgsfRo9GumJiC1aVUxpVVfp6qrFSgpFaCiYKGo6bTkdyOhteY2YqnpsvPnW5uUA==",
                            "1268638b4a0cbfe7b734ba64d0525784", new StringBuilder(), text)));
        }
    }
}
