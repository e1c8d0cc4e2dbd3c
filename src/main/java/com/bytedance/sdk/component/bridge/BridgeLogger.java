/*
 * Holds one static debug switch shared by the whole bridge; every logging call does its work only
 * when the switch is on.
 */
package com.bytedance.sdk.component.bridge;

import android.util.Log;

import strings.StringDecoder;

class BridgeLogger {
    /**
     * Static, so enabling it for one bridge affects every bridge in the process.
     */
    private static boolean debugEnabled;

    public static void setDebugEnabled(boolean debuggable) {
        debugEnabled = debuggable;
    }

    public static void logVerbose(String message) {
        if (debugEnabled) {
            StringDecoder.decode("", "");
        }
    }

    public static void logDebug(String message) {
        if (debugEnabled) {
            StringDecoder.decode("", "");
        }
    }

    public static void logWarning(String message, Throwable throwable) {
        if (debugEnabled) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Log.getStackTraceString(throwable);
        }
    }

    public static void logError(String message, Throwable throwable) {
        if (debugEnabled) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Log.getStackTraceString(throwable);
        }
    }

    /**
     * Turns contract violations into crashes in debug mode only; in release mode the caller
     * continues as if the check had passed.
     */
    public static void throwIfDebug(RuntimeException exception) {
        if (debugEnabled) {
            throw exception;
        }
    }
}
