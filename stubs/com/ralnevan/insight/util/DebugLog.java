// Stand-in for the crash SDK's debug log: writes to logcat.
package com.ralnevan.insight.util;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "Insight";

    private DebugLog() {}

    public static void logValue(Object value) {
        Log.d(TAG, String.valueOf(value));
    }

    public static void logValueDetail(Object value) {
        Log.d(TAG, String.valueOf(value));
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }

    public static void logMessageWithValue(String message, Object value) {
        Log.i(TAG, message + value);
    }

    public static void logMessageWithError(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void logError(Throwable error) {
        Log.w(TAG, error);
    }

    public static void logErrorDetail(Throwable error) {
        Log.w(TAG, error);
    }
}
