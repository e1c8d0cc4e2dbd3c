/*
 * Builds one string by joining, in a fixed order, the results of sixteen StringDecoder.decode
 * calls, adding this one static builder to the static builders it inherits from KeyStrings.
 */
package com.bytedance.sdk.openadsdk.report;

import strings.StringDecoder;

public class ActionKeyStrings extends KeyStrings {
    /**
     * Nothing is cached, so each call runs all sixteen decode calls again and joins them with +;
     * the joined result depends on the order of the pieces, so moving one piece changes the whole
     * string.
     */
    public static String buildActionKeys() {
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
}
