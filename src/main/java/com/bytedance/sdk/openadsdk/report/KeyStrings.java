/*
 * Base holder of static string builders that ActionKeyStrings and ExtendedKeyStrings extend. Each
 * method joins StringDecoder.decode results in a fixed order (sixteen, five and five pieces) and
 * keeps no state, so every call decodes again.
 */
package com.bytedance.sdk.openadsdk.report;

import strings.StringDecoder;

public class KeyStrings {
    /**
     * Joins sixteen decode results with +; the output depends on both the inputs and their order,
     * so moving or dropping one piece changes the whole string.
     */
    public static String buildCoreKeys() {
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
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "");
    }

    /**
     * Joins five decode results in order and is not joined to the other builders here.
     */
    public static String buildShortKeys() {
        return
                StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "");
    }

    /**
     * Joins five decode results in order; like the others, it is rebuilt from scratch on every
     * call.
     */
    public static String buildTailKeys() {
        return
                StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode("", "");
    }
}
