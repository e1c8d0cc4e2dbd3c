/*
 * Builds three shared executors lazily: each is created on the first call to its getter and reused
 * afterwards, and threads from the default factory are renamed per pool. All three use
 * DiscardPolicy, so a task submitted while the queue is full and the pool is at maximum size is
 * dropped without an exception.
 */
package com.anythink.expressad.foundation.threads;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public final class ThreadPools {
    private static ThreadPoolExecutor largePool;
    private static ThreadPoolExecutor singlePool;
    public static ThreadPoolExecutor workerPool;

    /**
     * Five core threads, up to ten in all. Threads beyond five start only once the 60-slot queue
     * is full, and idle ones end after 15 ms. E.g. with ten tasks running and 60 queued, the 71st
     * task is discarded.
     */
    public static ThreadPoolExecutor getWorkerPool() {
        if (workerPool == null) {
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override // java.util.concurrent.ThreadFactory
                public final Thread newThread(@NonNull Runnable runnable) {
                    Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
                    newThread.setName(StringDecoder.decode("", ""));
                    return newThread;
                }
            };
            workerPool = new ThreadPoolExecutor(5, 10, 15L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(60), threadFactory, new ThreadPoolExecutor.DiscardPolicy());
        }
        return workerPool;
    }

    /**
     * One thread and a one-slot queue: one task runs and one waits, and a third submitted
     * meanwhile is discarded.
     */
    public static ThreadPoolExecutor getSinglePool() {
        if (singlePool == null) {
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override // java.util.concurrent.ThreadFactory
                public final Thread newThread(@NonNull Runnable runnable) {
                    Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
                    newThread.setName(StringDecoder.decode("", ""));
                    return newThread;
                }
            };
            singlePool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(1), threadFactory, new ThreadPoolExecutor.DiscardPolicy());
        }
        return singlePool;
    }

    /**
     * Like the worker pool, but it can grow to 200 threads once its 60-slot queue fills; threads
     * beyond the five core ones idle out after 5 ms.
     */
    private static ThreadPoolExecutor getLargePool() {
        if (largePool == null) {
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override // java.util.concurrent.ThreadFactory
                public final Thread newThread(@NonNull Runnable runnable) {
                    Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
                    newThread.setName(StringDecoder.decode("", ""));
                    return newThread;
                }
            };
            largePool = new ThreadPoolExecutor(5, 200, 5L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(60), threadFactory, new ThreadPoolExecutor.DiscardPolicy());
        }
        return largePool;
    }
}
