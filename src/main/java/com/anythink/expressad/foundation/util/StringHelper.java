/*
 * Tests whether a string counts as blank: null, whitespace only after trimming, or equal to one
 * decoded marker; isNotEmpty returns the exact negation of the same three checks.
 */
package com.anythink.expressad.foundation.util;

import android.text.TextUtils;
import strings.StringDecoder;

public final class StringHelper {
    private static final String TAG = StringDecoder.decode("", "");

    public static boolean isEmpty(String str) {
        return str == null || TextUtils.isEmpty(str.trim()) || StringDecoder.decode("", "").equals(str);
    }

    public static boolean isNotEmpty(String str) {
        return (str == null || TextUtils.isEmpty(str.trim()) || StringDecoder.decode("", "").equals(str)) ? false : true;
    }
}
