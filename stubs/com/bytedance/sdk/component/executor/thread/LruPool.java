// Stand-in for the ad SDK's small object pool (not published): keeps up to max released objects for reuse.
package com.bytedance.sdk.component.executor.thread;

import java.util.ArrayDeque;

public class LruPool<T> {
    private final int max;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    private LruPool(int max) {
        this.max = max;
    }

    public static <T> LruPool<T> create(int max) {
        return new LruPool<>(max);
    }

    public synchronized T obtain() {
        return items.pollLast();
    }

    public synchronized boolean recycle(T item) {
        if (items.size() >= max || items.contains(item)) {
            return false;
        }
        items.addLast(item);
        return true;
    }
}
