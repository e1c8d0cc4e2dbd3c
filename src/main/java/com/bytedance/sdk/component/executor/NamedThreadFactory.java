/*
 * Makes non-daemon threads in one thread group built from the given name, naming each with a
 * prefix plus a running number. newThread goes through the overridable createThread hook before it
 * fixes daemon status and priority.
 */
package com.bytedance.sdk.component.executor;

import strings.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public static final String THREAD_NAME_PRE = StringDecoder.decode("", "");
    public static final String THREAD_GROUP_NAME_PRE = StringDecoder.decode("", "");
    public final ThreadGroup threadGroup;
    /**
     * The counter starts at 1, so threads get suffixes 1, 2, 3 in creation order, and
     * getAndIncrement keeps the numbers unique across concurrent calls.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public int priority;

    public NamedThreadFactory(String name) {
        this(5, name);
    }

    public Thread createThread(ThreadGroup threadGroup, Runnable runnable, String name) {
        return new Thread(threadGroup, runnable, name);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread =
                this.createThread(this.threadGroup, runnable, this.namePrefix + threadNumber.getAndIncrement());
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }

        // An out-of-range priority such as 0 or 12 is replaced by 5 and the field itself is
        // rewritten, so later threads use 5 too; Thread.setPriority would otherwise throw
        // IllegalArgumentException.
        if (this.priority > 10 || this.priority < 1) {
            this.priority = 5;
        }

        thread.setPriority(this.priority);
        return thread;
    }

    public NamedThreadFactory(int priority, String name) {
        this.priority = priority;
        this.threadGroup = new ThreadGroup(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "",
                new StringBuilder(), name));
        this.namePrefix = android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), name);
    }
}
