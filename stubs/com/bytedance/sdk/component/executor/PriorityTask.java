// Stand-in for the ad SDK's prioritised future (not published): a FutureTask with a priority and a kind (bykv-insight).
package com.bytedance.sdk.component.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityTask<V> extends FutureTask<V> {
    private final int priority;
    private final int kind;

    public PriorityTask(Callable<V> callable, int priority, int kind) {
        super(callable);
        this.priority = priority;
        this.kind = kind;
    }

    public PriorityTask(Runnable runnable, V result, int priority, int kind) {
        super(runnable, result);
        this.priority = priority;
        this.kind = kind;
    }

    public int getPriority() {
        return priority;
    }
}
