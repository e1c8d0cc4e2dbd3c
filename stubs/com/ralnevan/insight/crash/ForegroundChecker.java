// Stand-in for the crash SDK's launch check: a crash within the launch period after start counts as a launch crash.
package com.ralnevan.insight.crash;

import com.ralnevan.insight.InsightCore;

public final class ForegroundChecker {
    private static final long LAUNCH_PERIOD = 8000L;

    private ForegroundChecker() {}

    public static boolean isForeground(long time) {
        return time - InsightCore.getAppStartTime() <= LAUNCH_PERIOD;
    }
}
