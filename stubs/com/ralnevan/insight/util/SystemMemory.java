// Stand-in for the crash SDK's system memory reader: the device's total memory.
package com.ralnevan.insight.util;

import android.app.ActivityManager;

public final class SystemMemory {
    private SystemMemory() {}

    public static long getTotalMemory(ActivityManager.MemoryInfo info) {
        return info.totalMem;
    }
}
