/*
 * Gates log calls on a global on/off flag and a minimum level shared by all methods, and builds
 * log text from a global tag and message arguments. Each logging method returns early when logging
 * is off or its inputs are missing, then compares the static level with the Android priority of
 * that call before formatting. enable and disable also move the level, to DEBUG and ASSERT, so a
 * later setLevel call overrides what they set.
 */
package com.bykv.vk.openvk.component.video.api.util;

import strings.Strings;
import android.text.TextUtils;
import android.util.Log;

public class VideoLog {
    /**
     * A call passes when level <= its priority; with INFO (4), ERROR (6) and INFO pass but DEBUG
     * (3) does not.
     */
    private static int level = Log.INFO;
    /**
     * Off by default, so every logging call does nothing until enable is called.
     */
    private static boolean enabled = false;
    private static String tag = "";

    public static void setTag(String tag) {
        VideoLog.tag = tag;
    }

    public static void setLevel(int level) {
        VideoLog.level = level;
    }

    public static void enable() {
        VideoLog.enabled = true;
        VideoLog.setLevel(Log.DEBUG);
    }

    public static void disable() {
        VideoLog.enabled = false;
        // ASSERT (7) is above every priority checked here, so the level also blocks all calls.
        VideoLog.setLevel(Log.ASSERT);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void error(String tag, String message) {
        if (!isEnabled()) {
            return;
        }
        if (message == null) {
            return;
        }
        if (level <= Log.ERROR) {
            formatMessage(tag);
        }
    }

    public static void infoDefaultTag(String message) {
        if (!isEnabled()) {
            return;
        }
        // Uses a fixed default tag and leaves the null and level checks to info.
        info(Strings.StringDecoder.decode("",""), message);
    }

    public static void debug(String tag, String message) {
        if (!isEnabled()) {
            return;
        }
        if (message == null) {
            return;
        }
        if (level <= Log.DEBUG) {
            formatMessage(tag);
        }
    }

    public static void info(String tag, String message) {
        if (!isEnabled()) {
            return;
        }
        if (message == null) {
            return;
        }
        if (level <= Log.INFO) {
            formatMessage(tag);
        }
    }

    public static void errorThrowable(String tag, String message, Throwable throwable) {
        if (!isEnabled()) {
            return;
        }
        // The throwable variants go on when either the message or the throwable is present; only
        // both being null is skipped.
        if (message == null && throwable == null) {
            return;
        }
        if (level <= Log.ERROR) {
            formatMessage(tag);
        }
    }

    public static void debugThrowable(String tag, String message, Throwable throwable) {
        if (!isEnabled()) {
            return;
        }
        if (message == null && throwable == null) {
            return;
        }
        if (level <= Log.DEBUG) {
            formatMessage(tag);
        }
    }

    public static void infoThrowable(String tag, String message, Throwable throwable) {
        if (!isEnabled()) {
            return;
        }
        if (message == null && throwable == null) {
            return;
        }
        if (level <= Log.INFO) {
            formatMessage(tag);
        }
    }

    // Prefixes the text with the global tag when one is set; the result is not written anywhere.
    private static String formatMessage(String message) {
        if (TextUtils.isEmpty(tag)) {
            return message;
        }
        // The global tag and message are joined around decoded separator strings and passed as one
        // argument to joinArgs, which adds a trailing space.
        return joinArgs(Strings.StringDecoder.decode("","") + tag + Strings.StringDecoder.decode("","") + message + Strings.StringDecoder.decode("",""));
    }

    public static void debugArgs(String tag, Object... args) {
        if (!isEnabled()) {
            return;
        }
        if (args == null) {
            return;
        }
        if (level <= Log.DEBUG) {
            formatMessage(tag);
            joinArgs(args);
        }
    }

    public static void infoArgs(String tag, Object... args) {
        if (!isEnabled()) {
            return;
        }
        if (args == null) {
            return;
        }
        if (level <= Log.INFO) {
            formatMessage(tag);
            joinArgs(args);
        }
    }

    /**
     * Appends each argument's toString followed by one space, so the result always ends with a
     * space; a null element becomes a fixed placeholder, and a null or empty array gives an empty
     * string.
     */
    private static String joinArgs(Object... args) {
        if (args == null || args.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            if (arg != null) {
                builder.append(arg.toString());
            } else {
                builder.append(Strings.StringDecoder.decode("",""));
            }
            builder.append(" ");
        }
        return builder.toString();
    }
}
