// Stand-in for the crash SDK's test switches: bits that make a crash-handling step fail on purpose, and the
// report filter. No bit is set unless a caller sets one.
package com.ralnevan.insight.util;

import java.util.Map;

import org.json.JSONObject;

public final class CrashFilter {
    private static volatile int flags;

    private CrashFilter() {}

    public static void setFlags(int value) {
        flags = value;
    }

    public static boolean isFiltered(int flag) {
        return (flags & flag) != 0;
    }

    public static boolean isEnabled(int flag) {
        return isFiltered(flag);
    }

    public static int toFlag(int step) {
        return 1 << (step + 17);
    }

    public static int toFilterFlag(int stage) {
        return toFlag(stage);
    }

    public static JSONObject filter(JSONObject json) {
        return json;
    }

    public static float sumValues(Map<?, ?> values) {
        float sum = 0;
        if (values != null) {
            for (Object v : values.values()) {
                if (v instanceof Number) {
                    sum += ((Number) v).floatValue();
                }
            }
        }
        return sum;
    }
}
