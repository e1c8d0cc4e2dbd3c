/*
 * Sends a string value, keyed by a key built from the id, to the provider configured for that id,
 * and reads it back through the same provider and key. Both paths swallow every exception.
 */
package com.bytedance.sdk.component.download.log;

import android.content.Context;

import com.bytedance.sdk.component.config.ConfigRegistry;

import strings.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventReporter {
    public static void reportEvent(final Context context, final int type, final String value, final int id) {
        try {
            final Map<String, String> additionalParams = new LinkedHashMap<>();
            // Only type 1 fills the map. For other types the provider is still called, but with an
            // empty map.
            if (type == 1) {
                additionalParams.put(buildKey(id), value);
            }
            BaseRequest.record(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value);
            // If the config lookup throws, the catch below swallows it: the record call above has
            // already run, but nothing is reported.
            if (ConfigRegistry.getInstance().getConfig(id).getProvider() != null) {
                ConfigRegistry.getInstance().getConfig(id).getProvider().report(context, additionalParams);
            }
        } catch (Exception ignored) {
        }
    }

    public static String fetchValue(final Context context, final int type, final int id) {
        String value = "";
        try {
            if (type == 1) {
                // Any type other than 1, a null provider or a thrown exception leaves the result
                // as the empty default.
                value = ConfigRegistry.getInstance().getConfig(id).getProvider() != null ? ConfigRegistry.getInstance().getConfig(id).getProvider().read(context, buildKey(id), "") : "";
            }
        } catch (Exception ignored) {
        }
        Object result = value;
        if (result instanceof String) {
            return String.valueOf(result);
        }
        return "";
    }

    private static String buildKey(int id) {
        return android.support.v4.media.ConcatHelper.buildWithPrefix("", "", new StringBuilder(), id);
    }
}
