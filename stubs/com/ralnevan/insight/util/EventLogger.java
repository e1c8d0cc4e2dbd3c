// Stand-in for the crash SDK's memory-info reader: the Debug.MemoryInfo totals that aren't public API, read by reflection.
package com.ralnevan.insight.util;

import android.os.Debug;

public final class EventLogger {
    private EventLogger() {}

    public static int getTotalPrivateClean(Debug.MemoryInfo info) {
        return call(info, "getTotalPrivateClean");
    }

    public static int getTotalSharedClean(Debug.MemoryInfo info) {
        return call(info, "getTotalSharedClean");
    }

    public static int getTotalSwappablePss(Debug.MemoryInfo info) {
        return call(info, "getTotalSwappablePss");
    }

    private static int call(Debug.MemoryInfo info, String name) {
        try {
            return (Integer) Debug.MemoryInfo.class.getMethod(name).invoke(info);
        } catch (Throwable e) {
            return -1;
        }
    }
}
