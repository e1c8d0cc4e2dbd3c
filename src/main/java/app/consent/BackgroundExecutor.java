/*
 * Wraps one shared thread pool, sized to the CPU count, for running Runnables off the caller's
 * thread; SingletonHolder.INSTANCE gives the shared instance.
 */
package app.consent;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {
    public final ThreadPoolExecutor executor;

    public BackgroundExecutor() {
        int numCores = Runtime.getRuntime().availableProcessors();
        int maxPoolSize;
        // With 4 cores: 4 core threads, at most 5, and a queue of 5; idle extra threads stop at
        // once, and when the queue is full and 5 threads are busy the oldest queued task is
        // dropped.
        this.executor = new ThreadPoolExecutor(numCores, maxPoolSize = numCores + 1, 0L, TimeUnit.SECONDS, new LinkedBlockingDeque(maxPoolSize), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public final void execute(Runnable command) {
        this.executor.execute(command);
    }

    public static final class SingletonHolder {
        public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }
}
