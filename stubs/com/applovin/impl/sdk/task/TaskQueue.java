// Stand-in for the ad SDK's task queue (AppLovin SDK, not served): runs tasks on a small thread pool.
package com.applovin.impl.sdk.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TaskQueue {
    public enum TaskPriority {
        BACKGROUND, DEFAULT, HIGH, MEDIATION, NORMAL, TIMEOUT
    }

    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

    public void add(Runnable task) {
        executor.execute(task);
    }

    public void add(Runnable task, TaskPriority priority) {
        executor.execute(task);
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }

    public void enqueue(Runnable task, TaskPriority priority) {
        executor.execute(task);
    }

    public void enqueue(Runnable task, TaskPriority priority, long delayMillis) {
        schedule(task, priority, delayMillis);
    }

    public ScheduledFuture<?> schedule(Runnable task, TaskPriority priority, long delayMillis) {
        return executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public ScheduledFuture<?> schedule(Runnable task, TaskPriority priority, long delayMillis, boolean ignored) {
        return schedule(task, priority, delayMillis);
    }
}
