// Stand-in for the AnyThink SDK's task queue (the SDK is not served): runs queued tasks on a fixed pool.
package com.anythink.expressad.foundation.cache2;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue {
    private final ExecutorService executor;

    public TaskQueue(Context context, int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }

    public void add(Task task) {
        executor.execute(task);
    }
}
