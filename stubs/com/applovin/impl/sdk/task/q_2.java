// Stand-in for the ad SDK's short-named task manager (AppLovin SDK, not served): the SDK's one task
// queue under the short names its short-named callers use; as in TaskQueue, a priority is kept by
// name only.
package com.applovin.impl.sdk.task;

public class q_2 extends TaskQueue {
    public enum a_2 {
        aVO, aVQ, aVR, aVS
    }

    public void a(Runnable task, a_2 priority) {
        add(task);
    }

    public void a(Runnable task, a_2 priority, long delayMillis) {
        schedule(task, TaskPriority.NORMAL, delayMillis);
    }

    public void a(Runnable task, a_2 priority, long delayMillis, boolean onlyIfStillNeeded) {
        schedule(task, TaskPriority.NORMAL, delayMillis, onlyIfStillNeeded);
    }

    public void b(Runnable task) {
        add(task);
    }

    /** A pool of the given size for one ad's caching tasks. */
    public java.util.concurrent.ExecutorService e(String name, int threads) {
        return java.util.concurrent.Executors.newFixedThreadPool(Math.max(1, threads));
    }

    /** Starts each task on the pool. */
    @SuppressWarnings("unchecked")
    public java.util.List<java.util.concurrent.Future<Boolean>> a(java.util.List<? extends AdLoadTask> tasks,
            java.util.concurrent.ExecutorService executor) {
        java.util.List<java.util.concurrent.Future<Boolean>> futures = new java.util.ArrayList<>();
        for (AdLoadTask task : tasks) {
            futures.add((java.util.concurrent.Future<Boolean>) (java.util.concurrent.Future<?>) executor.submit(task));
        }
        return futures;
    }
}
