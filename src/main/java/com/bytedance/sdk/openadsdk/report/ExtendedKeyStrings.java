/*
 * Extends KeyStrings with two static builders, one joining fourteen decode results and one joining
 * five, each in a fixed order.
 */
package com.bytedance.sdk.openadsdk.report;

import strings.StringDecoder;

public class ExtendedKeyStrings extends KeyStrings {
    /**
     * Joins fourteen StringDecoder.decode results with + on every call, with nothing cached;
     * swapping two pieces changes the result, so keep the order.
     */
    public static String buildExtendedKeys() {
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
     * Joins five decode results in order; it stands alone, and nothing shown joins it to
     * buildExtendedKeys.
     */
    public static String buildExtendedTail() {
        return
                StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "");
    }
}
