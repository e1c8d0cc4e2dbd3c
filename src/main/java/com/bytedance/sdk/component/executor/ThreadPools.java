/*
 * Holds lazily created, process-wide executors, with a submit helper for each. Pools are built
 * with double-checked locking on ThreadPools.class over volatile fields, so each is created once
 * and then shared. The execute helpers call their getter while the field is still null, then hand
 * the task to that pool. Each builder-made pool drops rejected tasks through getDiscardHandler.
 * The monitor, enabled flag and keep-alive value are plain static fields changed through setters.
 */
package com.bytedance.sdk.component.executor;

import strings.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools extends ThreadFactoryProvider {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * The fields are volatile so that the unlocked first null check in each getter sees a fully
     * built pool, published inside the synchronized block.
     */
    private volatile static ThreadPoolExecutor defaultPool = null;
    private volatile static ThreadPoolExecutor fixedPool = null;
    private volatile static ThreadPoolExecutor backgroundPool = null;
    private volatile static ThreadPoolExecutor priorityPool = null;
    private volatile static ThreadPoolExecutor ioPool = null;
    private volatile static ThreadPoolExecutor lowPriorityPool = null;
    private volatile static ScheduledExecutorService scheduledPool = null;
    public static ExecutorMonitor monitor;
    public static int keepAlive = 120;
    public static boolean enabled = true;

    /**
     * A null runnable is ignored rather than passed to the executor.
     */
    public static void execute(NamedRunnable runnable) {
        if (defaultPool == null) {
            getDefaultPool();
        }

        if (runnable != null && defaultPool != null) {
            defaultPool.execute(runnable);
        }
    }

    public static ExecutorService getDefaultPool() {
        if (defaultPool == null) {
            synchronized (ThreadPools.class) {
                if (defaultPool == null) {
                    // A SynchronousQueue holds no tasks, so each submission must go straight to an
                    // idle or new thread; when none is available, the discard handler drops the
                    // task without notice.
                    defaultPool = new CustomThreadPoolExecutor.PoolBuilder()
                            .setName(StringDecoder.decode("", ""))
                            .setCorePoolSize2(0).setQueueThreshold(10)
                            .setKeepAliveTime(5L).setTimeUnit(TimeUnit.SECONDS)
                            .setQueue(new SynchronousQueue<Runnable>())
                            .setRejectedHandler(getDiscardHandler())
                            .setThreadFactory(getProvider()
                                    .createThreadFactory(
                                            10,
                                            StringDecoder.decode("", "")))
                            .build();
                }
            }
        }

        return defaultPool;
    }

    public static ExecutorService getFixedPool() {
        // Delegates with count 10; if getSizedPool or executeSized ran first with another count,
        // that earlier pool is returned unchanged.
        return getSizedPool(10);
    }

    public static ExecutorService getPriorityPool() {
        if (priorityPool == null) {
            synchronized (ThreadPools.class) {
                if (priorityPool == null) {
                    // PriorityBlockingQueue is unbounded, so a ThreadPoolExecutor never adds
                    // threads beyond its core count and never rejects for lack of room; queued
                    // tasks run in the queue's priority order rather than in submission order.
                    priorityPool = new CustomThreadPoolExecutor.PoolBuilder()
                            .setName(StringDecoder.decode("", ""))
                            .setQueueThreshold(10)
                            .setCorePoolSize2(4).setKeepAliveTime(20L).setTimeUnit(TimeUnit.SECONDS)
                            .setQueue(new PriorityBlockingQueue<Runnable>())
                            .setRejectedHandler(getDiscardHandler())
                            .setThreadFactory(
                                    getProvider().createThreadFactory(10, StringDecoder.decode("", ""))).build();
                    // Lets idle core threads end after the keep-alive time, so an unused pool
                    // shrinks to zero threads instead of holding on to them.
                    priorityPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return priorityPool;
    }

    public static ExecutorService getLowPriorityPool() {
        if (lowPriorityPool == null) {
            synchronized (ThreadPools.class) {
                if (lowPriorityPool == null) {
                    // Uses the same queue kind as the priority pool, so the unbounded queue and
                    // priority ordering apply here too.
                    lowPriorityPool = new CustomThreadPoolExecutor.PoolBuilder()
                            .setName(StringDecoder.decode("", ""))
                            .setQueueThreshold(10)
                            .setCorePoolSize2(2).setKeepAliveTime(30L).setTimeUnit(TimeUnit.SECONDS)
                            .setQueue(new PriorityBlockingQueue<Runnable>())
                            .setRejectedHandler(getDiscardHandler())
                            .setThreadFactory(
                                    getProvider().createThreadFactory(10, StringDecoder.decode("", ""))).build();
                    lowPriorityPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return lowPriorityPool;
    }

    // Single-threaded executor for scheduled tasks
    public static ScheduledExecutorService getScheduledPool() {
        if (scheduledPool == null) {
            synchronized (ThreadPools.class) {
                if (scheduledPool == null) {
                    // This executor comes from Executors rather than the builder, so it keeps the
                    // default rejection policy instead of the discard handler.
                    scheduledPool =
                            Executors.newSingleThreadScheduledExecutor(getProvider().createThreadFactory(5, StringDecoder.decode("", "")));
                }
            }
        }
        return scheduledPool;
    }

    public static ExecutorService getIoPool() {
        if (ioPool == null) {
            synchronized (ThreadPools.class) {
                if (ioPool == null) {
                    ioPool = new CustomThreadPoolExecutor.PoolBuilder()
                            .setName(StringDecoder.decode("", ""))
                            .setCorePoolSize2(3)
                            .setQueueThreshold(10)
                            .setKeepAliveTime(20L).setTimeUnit(TimeUnit.SECONDS)
                            .setQueue(new PriorityBlockingQueue<Runnable>())
                            .setRejectedHandler(getDiscardHandler())
                            .setThreadFactory(
                                    getProvider().createThreadFactory(10, StringDecoder.decode("", ""))).build();
                    ioPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return ioPool;
    }

    /**
     * Builds the priority pool on first use, then submits; a null runnable is skipped.
     */
    public static void executePriority(NamedRunnable runnable) {
        if (priorityPool == null) {
            getPriorityPool();
        }
        if (runnable != null && priorityPool != null) {
            priorityPool.execute(runnable);
        }

    }

    /**
     * count matters only on the call that first builds the pool: it feeds both the queue threshold
     * and the thread factory's first argument, and later calls return the existing pool whatever
     * count they pass. For example, if getSizedPool(4) runs first, getFixedPool() later returns
     * that same pool rather than one built with 10.
     */
    public static ExecutorService getSizedPool(int count) {
        if (fixedPool == null) {
            synchronized (ThreadPools.class) {
                if (fixedPool == null) {
                    fixedPool = new CustomThreadPoolExecutor.PoolBuilder()
                            .setName(StringDecoder.decode("", ""))
                            .setCorePoolSize2(2)
                            .setQueueThreshold(count)
                            .setKeepAliveTime(20L)
                            .setTimeUnit(TimeUnit.SECONDS)
                            .setQueue(new LinkedBlockingQueue<Runnable>())
                            .setRejectedHandler(getDiscardHandler())
                            .setThreadFactory(
                                    getProvider().createThreadFactory(count, StringDecoder.decode("", "")))
                            .build();
                    fixedPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return fixedPool;
    }

    /**
     * Stores the priority on the runnable, then hands it to the low-priority pool; a null runnable
     * skips the priority step and is then ignored by executeLowPriority.
     */
    public static void executePriority(NamedRunnable runnable, int priority) {
        if (runnable != null) {
            runnable.setPriority(priority);
        }
        executeLowPriority(runnable);
    }

    public static void setKeepAlive(int keepAlive) {
        ThreadPools.keepAlive = keepAlive;

    }

    /**
     * Builds the shared sized pool with count 10 when needed, so it submits to the same pool that
     * executeSized and getSizedPool use.
     */
    public static void executeFixed(NamedRunnable runnable) {
        if (fixedPool == null) {
            getFixedPool();
        }
        if (fixedPool != null) {
            fixedPool.execute(runnable);
        }
    }

    public static void executeLowPriority(NamedRunnable runnable) {
        if (lowPriorityPool == null) {
            getLowPriorityPool();
        }

        if (runnable != null && lowPriorityPool != null) {
            lowPriorityPool.execute(runnable);
        }
    }

    public static void executeBackground(NamedRunnable runnable) {
        if (backgroundPool == null) {
            getBackgroundPool(5);
        }
        if (runnable != null && backgroundPool != null) {
            backgroundPool.execute(runnable);
        }
    }

    /**
     * Sets the priority, then submits to the priority pool through the one-argument
     * executePriority.
     */
    public static void executeFixed2(NamedRunnable runnable, int priority) {
        if (runnable != null) {
            runnable.setPriority(priority);
        }
        executePriority(runnable);
    }

    // The priority argument is not applied here
    public static void executeFixed(NamedRunnable runnable, int priority) {
        executeFixed(runnable);
    }

    /**
     * count is used only if the sized pool does not exist yet; the priority is set only when the
     * task is actually submitted, so a null runnable changes nothing.
     */
    public static void executeSized(NamedRunnable runnable, int priority, int count) {
        if (fixedPool == null) {
            getSizedPool(count);
        }
        if (runnable != null && fixedPool != null) {
            runnable.setPriority(priority);
            fixedPool.execute(runnable);
        }
    }


    /**
     * Follows the same build-once rule as getSizedPool: count applies only on the first call, and
     * executeBackground passes 5 when it creates the pool.
     */
    public static ExecutorService getBackgroundPool(int count) {
        if (backgroundPool == null) {
            synchronized (ThreadPools.class) {
                if (backgroundPool == null) {
                    backgroundPool = new CustomThreadPoolExecutor.PoolBuilder()
                            .setName(StringDecoder.decode("", ""))
                            .setCorePoolSize2(2).setQueueThreshold(count).setKeepAliveTime(20L)
                            .setTimeUnit(TimeUnit.SECONDS).setQueue(new LinkedBlockingQueue<Runnable>())
                            .setRejectedHandler(getDiscardHandler())
                            .setThreadFactory(getProvider().createThreadFactory(count,
                                    StringDecoder.decode("", ""))).build();
                    backgroundPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return backgroundPool;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void setMonitor(ExecutorMonitor mon) {
        monitor = mon;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    // Silently drops rejected tasks
    public static RejectedExecutionHandler getDiscardHandler() {
        // Returns a new handler instance on each call, so each pool holds its own.
        return new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            }
        };
    }

    public static ExecutorMonitor getMonitor() {
        return monitor;
    }

}
