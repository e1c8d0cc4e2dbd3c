package util;

import app.util.AppUtils;

/** The app's StringBuilder helpers for toString(): a value, then the (hidden) text that follows it. */
public final class BuilderUtils {

    public static void appendAll(StringBuilder builder, Object value, String text, String key) {
        AppUtils.appendObject(builder, value, text, key);
    }

    public static void appendField(StringBuilder builder, Object value, String text, String key) {
        AppUtils.appendObject(builder, value, text, key);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
