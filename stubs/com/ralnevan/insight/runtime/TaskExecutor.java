// Stand-in for the crash SDK's task executor: one background looper thread for the reporter's work.
package com.ralnevan.insight.runtime;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private static final LooperThread LOOPER = new LooperThread("insight-worker");

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static TaskExecutor getDefault() {
        return INSTANCE;
    }

    public static LooperThread getLooperThread() {
        return LOOPER;
    }

    public void execute(Runnable task) {
        LOOPER.post(task);
    }

    public boolean post(Runnable task) {
        return LOOPER.post(task);
    }

    public boolean postDelayed(Runnable task, long delay) {
        return LOOPER.postDelayed(task, delay);
    }
}
