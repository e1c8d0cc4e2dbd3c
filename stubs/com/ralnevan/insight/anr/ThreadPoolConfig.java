// Stand-in for the crash SDK's worker switch: whether the reporter's background work has been stopped.
package com.ralnevan.insight.anr;

public final class ThreadPoolConfig {
    private static volatile boolean stopped;

    private ThreadPoolConfig() {}

    public static boolean isStopped() {
        return stopped;
    }

    public static boolean isEnabled() {
        return !stopped;
    }

    public static void stop() {
        stopped = true;
    }
}
