/*
 * Static helpers that format bridge log text. A debug flag, set by the JsBridge constructor from
 * config.allowAsync, changes how formatMessage builds its result.
 */
package com.bytedance.sdk.component.bridge;

import strings.Strings;
import android.text.TextUtils;
import strings.Strings;

class LogUtil2 {
    private static boolean debug;

    public static String describe(Throwable e) {
        // The code comes from a BridgeException and is 0 for any other throwable.
        return android.support.v4.media.BuildAndLogHelper.buildWithSuffix(new StringBuilder()
                        .append(Strings.StringDecoder.decode("", "")),
                e instanceof BridgeException ? ((BridgeException) e).code : 0, "", "");
    }

    public static String formatMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return Strings.StringDecoder.decode("", "");
        }
        // 调试模式下去掉首尾各一个字符后附加到结果中
        String result = debug ? message.substring(1, message.length() - 1) : "";
        final String prefixed = android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), message);
        // A two-character message strips to empty and takes the suffix-only branch; a
        // one-character message makes the substring above throw, since its end index 0 is below
        // the start 1.
        return !result.isEmpty()
                ? android.support.v4.media.ResourceHelper.buildBetween("", "",
                android.support.v4.media.BuilderHelper.newBuilder(prefixed), result, "", "")
                : android.support.v4.media.ResourceHelper.buildWithSuffix("", "",
                android.support.v4.media.BuilderHelper.newBuilder(prefixed));
    }

    public static void setDebug(boolean debug) {
        LogUtil2.debug = debug;
    }

    public static String blank() {
        return "";
    }
}
