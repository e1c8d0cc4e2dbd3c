// Stand-in for the ad SDK's task counter (not published): counts the tasks that the pools have finished.
package com.bytedance.sdk.component.executor;

import java.util.concurrent.atomic.AtomicLong;

public class TaskMonitor {
    private static final AtomicLong completed = new AtomicLong();

    public static void onTaskCompleted() {
        completed.incrementAndGet();
    }

    public static long getCompletedCount() {
        return completed.get();
    }
}
