/*
 * Wraps a NamedRunnable so the pool can time it. The constructor stamps the submit time; run
 * measures queue wait and run time and notifies TaskMonitor. When Logger.isDebug() is true, run
 * also logs the timings and warns when a task exceeds a per-pool limit. Ordering, equality and
 * hash all delegate to the wrapped task, so queues and lookups treat a wrapper like its task.
 */
package com.bytedance.sdk.component.executor;

import android.os.SystemClock;

import com.bytedance.sdk.component.utils.Logger;

import strings.StringDecoder;

class TaskWrapper implements Comparable, Runnable {
    private NamedRunnable task;
    /**
     * Set at construction, which execute does just before submitting, so run can derive the time
     * spent waiting in the queue.
     */
    private long startTime = 0;
    private Thread thread = null;
    private CustomThreadPoolExecutor pool;

    public TaskWrapper(NamedRunnable task, CustomThreadPoolExecutor pool) {
        this.task = task;
        this.pool = pool;
        // uptimeMillis is monotonic but stops during deep sleep, so a wait spanning device sleep
        // is undercounted.
        this.startTime = SystemClock.uptimeMillis();
    }

    private void logSlowTask(String poolName, String taskName, long cost) {
        Logger.warn(StringDecoder.decode("", ""), StringDecoder.decode("", "") + poolName + StringDecoder.decode("", "") + taskName + StringDecoder.decode("", "") + cost);
    }

    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        if (o instanceof TaskWrapper) {
            TaskWrapper another = (TaskWrapper) o;
            return this.task.compareTo(another.getTask());
        }
        return 0;
    }

    @Override // java.lang.Runnable
    public void run() {
        long start = SystemClock.uptimeMillis();
        // Example: submitted at uptime 1000 and started at 1250 gives a 250 ms wait.
        long waitTime = start - this.startTime;
        this.thread = Thread.currentThread();
        Runnable runnable = this.task;
        if (runnable != null) {
            // If the task throws, the exception leaves run here and the timing, monitor and log
            // steps below are skipped.
            runnable.run();
        }
        long cost = SystemClock.uptimeMillis() - start;
        // Only wrappers created with a pool report completion to TaskMonitor.
        if (this.pool != null) {
            TaskMonitor.onTaskCompleted();
        }
        if (Logger.isDebug()) {
            Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""), this.pool != null ? this.pool.getName() : StringDecoder.decode("", ""), StringDecoder.decode("", ""), waitTime, StringDecoder.decode("", ""), cost, StringDecoder.decode("", ""), this.task != null ? this.task.getName() : StringDecoder.decode("", ""));
            String name = this.pool.getName();
            char c = 65535;
            // Maps the pool name to c = 0 to 4 by hashCode and then equals. Unmatched names keep
            // 65535 and reach the default case without a warning.
            switch (name.hashCode()) {
                case 3107:
                    if (name.equals(StringDecoder.decode("", ""))) {
                        c = 0;
                        break;
                    }
                    break;
                case 3366:
                    if (name.equals(StringDecoder.decode("", ""))) {
                        c = 2;
                        break;
                    }
                    break;
                case 107332:
                    if (name.equals(StringDecoder.decode("", ""))) {
                        c = 3;
                        break;
                    }
                    break;
                case 3237136:
                    if (name.equals(StringDecoder.decode("", ""))) {
                        c = 1;
                        break;
                    }
                    break;
                case 212371911:
                    if (name.equals(StringDecoder.decode("", ""))) {
                        c = 4;
                        break;
                    }
                    break;
            }
            // Each pool has its own threshold above which a task counts as slow.
            switch (c) {
                case 0:
                case 1:
                    // Example: a task in a c 0 or c 1 pool taking 2500 ms is over the 2000 ms
                    // limit and gets a warning; the same time in a c 2 pool, with its 5000 ms
                    // limit, does not.
                    if (cost > 2000) {
                        String threadPoolName = this.pool != null ? this.pool.getName() : StringDecoder.decode("", "");
                        String taskName = this.task != null ? this.task.getName() : StringDecoder.decode("", "");
                        logSlowTask(threadPoolName, taskName, cost);
                        return;
                    }
                    return;
                case 2:
                    if (cost > 5000) {
                        String threadPoolName2 = this.pool != null ? this.pool.getName() : StringDecoder.decode("", "");
                        String taskName2 = this.task != null ? this.task.getName() : StringDecoder.decode("", "");
                        logSlowTask(threadPoolName2, taskName2, cost);
                        return;
                    }
                    return;
                case 3:
                    if (cost > 3000) {
                        String threadPoolName3 = this.pool != null ? this.pool.getName() : StringDecoder.decode("", "");
                        String taskName3 = this.task != null ? this.task.getName() : StringDecoder.decode("", "");
                        logSlowTask(threadPoolName3, taskName3, cost);
                        return;
                    }
                    return;
                case 4:
                    if (cost > 1000) {
                        String threadPoolName4 = this.pool != null ? this.pool.getName() : StringDecoder.decode("", "");
                        String taskName4 = this.task != null ? this.task.getName() : StringDecoder.decode("", "");
                        logSlowTask(threadPoolName4, taskName4, cost);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public NamedRunnable getTask() {
        return this.task;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other instanceof TaskWrapper) {
            NamedRunnable namedRunnable = this.task;
            return namedRunnable != null && namedRunnable.equals(((TaskWrapper) other).getTask());
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Needs a non-null task, and matches equals so wrappers of equal tasks hash alike.
        return this.task.hashCode();
    }
}
