/*
 * Creates non-daemon threads in one ThreadGroup built from the given name, numbering each thread
 * with a counter that starts at 1.
 */
package com.bytedance.sdk.component.thread;

import android.support.v4.media.PrefixSuffixHelper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import strings.StringDecoder;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * getAndIncrement gives each thread a distinct number even when threads are created
     * concurrently; numbering is per factory instance.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final ThreadGroup threadGroup;

    public NamedThreadFactory(String groupName) {
        this.threadGroup = new ThreadGroup(PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), groupName));
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(this.threadGroup, r, StringDecoder.decode("", "") + this.threadCounter.getAndIncrement());
        // A new thread inherits daemon status from the thread that creates it; clearing it means
        // these threads can keep the process alive until they finish.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
