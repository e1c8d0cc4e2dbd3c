/*
 * Supplies a rejection policy for a thread pool that, instead of throwing, drops the refused task
 * and logs a warning naming the task and the thread name given at construction.
 */
package com.adjust.sdk.scheduler;

import strings.StringDecoder;

import com.adjust.sdk.AdjustFactory;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class SingleThreadFutureScheduler$a implements RejectedExecutionHandler {
    public final String val$a;

    public SingleThreadFutureScheduler$a(String threadName) {
        this.val$a = threadName;
    }

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        AdjustFactory.getLogger().warn(StringDecoder.decode("", ""),
                runnable.toString(),
                val$a);
    }
}
