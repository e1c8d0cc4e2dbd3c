/*
 * Runs tasks on a ThreadPoolExecutor that wraps each one in a TaskWrapper for timing, and tunes
 * the core thread count of a few specifically named pools as load changes. After each submission,
 * execute raises the core size once the queue backlog reaches a per-pool threshold; after each
 * task, afterExecute lowers it again once the queue has drained. Submission failures, including
 * OutOfMemoryError, fall back to running the task on the calling thread. Two named pools ignore
 * shutdown requests. PoolBuilder supplies a thread factory, rejection handler and unbounded queue
 * when none is given.
 */
package com.bytedance.sdk.component.executor;

import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger;

import strings.StringDecoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class CustomThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Set at construction, this name selects the resize and shutdown rules below, and an empty
     * name turns resizing off.
     */
    private String name;

    public static class PoolBuilder {
        private int corePoolSize = 1;
        private long keepAliveTime = 30;
        private TimeUnit timeUnit = TimeUnit.SECONDS;
        /**
         * No setter changes this. With the default unbounded LinkedBlockingQueue the pool never
         * starts threads past the core count, which is why the resize steps adjust the core size.
         */
        private int maxPoolSize = Integer.MAX_VALUE;
        private BlockingQueue<Runnable> queue = null;
        private ThreadFactory threadFactory = null;
        private RejectedExecutionHandler rejectedHandler = null;
        private String name = StringDecoder.decode("", "");
        private int queueThreshold = 5;

        public PoolBuilder setCorePoolSize2(int size) {
            this.corePoolSize = size;
            return this;
        }

        public PoolBuilder setKeepAliveTime(long time) {
            this.keepAliveTime = time;
            return this;
        }

        public PoolBuilder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public PoolBuilder setQueue(BlockingQueue<Runnable> queue) {
            this.queue = queue;
            return this;
        }

        public PoolBuilder setThreadFactory(ThreadFactory threadFactory) {
            this.threadFactory = threadFactory;
            return this;
        }

        public PoolBuilder setRejectedHandler(RejectedExecutionHandler handler) {
            this.rejectedHandler = handler;
            return this;
        }

        public PoolBuilder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Defaults are filled here rather than at the fields so values set through the setters
         * win. A supplied factory means queueThreshold goes unused, though name still names the
         * pool.
         */
        public CustomThreadPoolExecutor build() {
            if (this.threadFactory == null) {
                this.threadFactory = ThreadFactoryProvider.getInstance().createThreadFactory(this.queueThreshold, this.name);
            }
            if (this.rejectedHandler == null) {
                this.rejectedHandler = ThreadPools.getDiscardHandler();
            }
            if (this.queue == null) {
                this.queue = new LinkedBlockingQueue<>();
            }
            return new CustomThreadPoolExecutor(this.name, this.corePoolSize, this.maxPoolSize, this.keepAliveTime, this.timeUnit, this.queue, this.threadFactory, this.rejectedHandler);
        }

        public PoolBuilder setQueueThreshold(int num) {
            this.queueThreshold = num;
            return this;
        }
    }

    public CustomThreadPoolExecutor(String name, int corePoolSize, int maxPoolSize, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maxPoolSize, keepAlive, unit, workQueue, threadFactory, handler);
        this.name = name;
    }

    /**
     * Any Throwable from submission, such as a rejection exception or an OutOfMemoryError from
     * starting a thread, goes to the inline fallback instead of reaching the caller.
     */
    private void executeSafely(Runnable command) {
        try {
            super.execute(command);
        } catch (OutOfMemoryError error) {
            this.runOnOom(command, error);
        } catch (Throwable throwable) {
            this.runOnError(command, throwable);
        }
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (ThreadPools.isEnabled() && !TextUtils.isEmpty(this.name)) {
            BlockingQueue<Runnable> queue = getQueue();
            if (queue == null) {
                return;
            }
            String string = this.name;
            char c = 65535;
            // The name is matched by hashCode and then equals against fixed names, giving c = 0, 1
            // or 2. Any other name keeps 65535 and changes nothing.
            int hashCode = string.hashCode();
            if (hashCode != 3366) {
                if (hashCode != 107332) {
                    if (hashCode == 2993840 && string.equals(StringDecoder.decode("", ""))) {
                        c = 1;
                    }
                } else if (string.equals(StringDecoder.decode("", ""))) {
                    c = 2;
                }
            } else if (string.equals(StringDecoder.decode("", ""))) {
                c = 0;
            }
            // Shrink targets: c 0 and 1 go back to 2 core threads, c 2 to 4.
            if (c != 0) {
                if (c != 1) {
                    if (c == 2) {
                        resizeCore(queue, 4);
                        return;
                    }
                    return;
                }
                resizeCore(queue, 2);
                return;
            }
            resizeCore(queue, 2);
        }
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService, java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        if (runnable instanceof NamedRunnable) {
            executeSafely(new TaskWrapper((NamedRunnable) runnable, this));
        } else {
            NamedRunnable task = new NamedRunnable(StringDecoder.decode("", "")) {
                @Override
                public void run() {
                    runnable.run();
                }
            };
            executeSafely(new TaskWrapper(task, this));
        }
        // Growth is checked after submitting, so the queue size seen below already counts this
        // task if it was queued.
        if (ThreadPools.isEnabled() && !TextUtils.isEmpty(this.name)) {
            BlockingQueue<Runnable> queue = getQueue();
            if (queue == null) {
                return;
            }
            String str = this.name;
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != 3366) {
                if (hashCode != 107332) {
                    if (hashCode == 2993840 && str.equals(StringDecoder.decode("", ""))) {
                        c = 1;
                    }
                } else if (str.equals(StringDecoder.decode("", ""))) {
                    c = 2;
                }
            } else if (str.equals(StringDecoder.decode("", ""))) {
                c = 0;
            }
            if (c != 0) {
                if (c != 1) {
                    if (c == 2) {
                        // Example for c 2: with 4 core threads and 8 queued tasks, 8 >= 8, so the
                        // core becomes 8; with 7 queued nothing changes.
                        resizeCoreForBacklog(queue, 8, 8);
                        return;
                    }
                    return;
                }
                resizeCoreForBacklog(queue, 5, 5);
                return;
            }
            // For c 0 the backlog threshold is twice the current core. With 2 core threads and 4
            // queued, the core becomes CPU_COUNT + 2, for example 6 on four CPUs. Later checks
            // then find the size already at the target and do nothing until afterExecute shrinks
            // it.
            resizeCoreForBacklog(queue, ThreadPools.CPU_COUNT + 2, getCorePoolSize() * 2);
        }
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public void shutdown() {
        if (!StringDecoder.decode("", "").equals(this.name)) {
            if (StringDecoder.decode("", "").equals(this.name)) {
                return;
            }
            super.shutdown();
        }
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public List<Runnable> shutdownNow() {
        if (StringDecoder.decode("", "").equals(this.name) || StringDecoder.decode("", "").equals(this.name)) {
            return Collections.emptyList();
        }
        return super.shutdownNow();
    }

    private void runOnOom(Runnable command, OutOfMemoryError error) {
        runOnError(command, error);
    }

    // When the pool refuses a task, run it inline unless on the main thread.
    private void runOnError(Runnable command, Throwable throwable) {
        // Anything the inline run throws is logged and swallowed, so the submitter never sees it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                command.run();
            } catch (Throwable e) {
                Logger.error("", StringDecoder.decode("", ""), e);
            }
        }
    }

    /**
     * Acts only when the queue is empty and the size differs, so the call after each task does
     * nothing once the target is reached.
     */
    private void resizeCore(BlockingQueue<Runnable> queue, int core) {
        if (getCorePoolSize() != core && queue != null && queue.size() <= 0) {
            try {
                setCorePoolSize(core);
                Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""), this.name, StringDecoder.decode("", ""), Integer.valueOf(getCorePoolSize()), StringDecoder.decode("", ""), Integer.valueOf(getMaximumPoolSize()));
            } catch (Exception e) {
                Logger.error(StringDecoder.decode("", ""), e.getMessage());
            }
        }
    }

    /**
     * Grows only when at least backlogThreshold tasks are waiting and the size differs.
     * setCorePoolSize may start new threads at once for queued work, and an exception from it is
     * logged rather than thrown.
     */
    private void resizeCoreForBacklog(BlockingQueue<Runnable> queue, int core, int backlogThreshold) {
        if (getCorePoolSize() != core && queue != null && queue.size() >= backlogThreshold) {
            try {
                setCorePoolSize(core);
                Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""), this.name, StringDecoder.decode("", ""), Integer.valueOf(getCorePoolSize()), StringDecoder.decode("", ""), Integer.valueOf(getMaximumPoolSize()));
            } catch (Exception e) {
                Logger.error(StringDecoder.decode("", ""), e.getMessage());
            }
        }
    }

    public String getName() {
        return this.name;
    }
}
