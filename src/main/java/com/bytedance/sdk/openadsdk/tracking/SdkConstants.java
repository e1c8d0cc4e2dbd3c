/*
 * Builds one fixed string by concatenating twelve decoded pieces, decoding them again on every
 * call since nothing is cached.
 */
package com.bytedance.sdk.openadsdk.tracking;

import strings.Strings;

public class SdkConstants {
    public static String getValue() {
        return Strings.decode("", "") + Strings.decode("", "") +
                Strings.decode("", "") + Strings.decode("", "") +
                Strings.decode("", "") + Strings.decode("", "") +
                Strings.decode("", "") + Strings.decode("", "") +
                Strings.decode("", "") + Strings.decode("", "") +
                Strings.decode("", "") + Strings.decode("", "");
    }
}
