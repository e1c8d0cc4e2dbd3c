// Stand-in for the crash SDK's runtime record: the start time recorded for a session, and its clean-up.
package com.ralnevan.insight.runtime;

import com.ralnevan.insight.InsightCore;

public final class RuntimeCleaner {
    private RuntimeCleaner() {}

    public static String getRecordedTime(long crashTime, String sessionId) {
        return String.valueOf(InsightCore.getAppStartTime());
    }

    public static void cleanup() {}
}
