/*
 * Holds debug-logging entry points that do nothing unless InsightCore reports debug mode. Debug
 * mode is read again on every call, so a change applies at the next call. Inside that check each
 * method evaluates Lookup.get and, where given, a string form of its value, then discards the
 * results. The message and throwable arguments are never read.
 */
package com.ralnevan.insight.util;

import com.ralnevan.insight.InsightCore;

import java.util.Objects;

import com.ralnevan.insight.util.Lookup;

public final class DebugLogger {
    public static void logValue(Object object) {
        if (InsightCore.getInstance().isDebugMode()) {
            Lookup.get("", "");
            // String.valueOf accepts null and gives the text null, so a null argument does not
            // throw here.
            String.valueOf(object);
        }
    }

    public static void logMessage(String message) {
        if (InsightCore.getInstance().isDebugMode()) {
            Lookup.get("", "");
        }
    }

    public static void logMessageWithValue(String message, Object object) {
        if (InsightCore.getInstance().isDebugMode()) {
            Lookup.get("", "");
            // Objects.toString also maps a null value to the text null rather than throwing.
            Objects.toString(object);
        }
    }

    public static void logMessageWithValueAndError(String message, Object value, Throwable throwable) {
        if (InsightCore.getInstance().isDebugMode()) {
            Lookup.get("", "");
            Objects.toString(value);
        }
    }

    public static void logMessageWithError(String message, Throwable throwable) {
        if (InsightCore.getInstance().isDebugMode()) {
            Lookup.get("", "");
            Lookup.get("", "");
        }
    }

    public static void logError(Throwable throwable) {
        if (InsightCore.getInstance().isDebugMode()) {
            Lookup.get("", "");
            Lookup.get("", "");
        }
    }

    public static void logValueDetail(Object object) {
        if (InsightCore.getInstance().isDebugMode()) {
            Lookup.get("", "");
            String.valueOf(object);
        }
    }

    public static void logErrorDetail(Throwable throwable) {
        if (InsightCore.getInstance().isDebugMode()) {
            Lookup.get("", "");
            Lookup.get("", "");
        }
    }
}
