/*
 * Checks whether one header's value contains a fixed marker string, falling back to a second
 * header when the first is empty or absent. A null map returns false.
 */
package com.bytedance.sdk.component.download.log;

import android.text.TextUtils;

import strings.StringDecoder;

import java.util.Map;

public class HeaderUtils {
    public static boolean containsMarker(final Map<String, String> headers) {
        if (headers == null) {
            return false;
        }
        String userAgent = TextUtils.isEmpty(headers.get(StringDecoder.decode("", "")))
                ? (TextUtils.isEmpty(headers.get(StringDecoder.decode("", ""))) ? "" : headers.get(StringDecoder.decode("", ""))) : headers.get(StringDecoder.decode("", ""));
        return userAgent.contains(StringDecoder.decode("", ""));
    }
}
