/*
 * Joins StringDecoder.decode results into two strings, fourteen pieces in one and five in the
 * other, in a fixed order; it does not extend KeyStrings and keeps no state.
 */
package com.bytedance.sdk.openadsdk.report;

import strings.StringDecoder;

public class NetKeyStrings {
    /**
     * Decodes and joins fourteen pieces with + on each call; the result depends on the order of
     * the pieces, so reordering changes the string.
     */
    public static String buildNetKeys() {
        return
                StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "");
    }

    /**
     * Joins five decode results in order, each call decoding them again, apart from buildNetKeys.
     */
    public static String buildNetTail() {
        return
                StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "");
    }
}
