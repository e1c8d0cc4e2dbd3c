/*
 * Buffers pending requests in a concurrent queue and decides, under the instance lock, when enough
 * have built up to send. canFlush compares the queue size with the policy minimum and reports the
 * size, minimum and type each time it is called. drainBatch polls up to the policy maximum when
 * canFlush allows it. requeue puts a returned batch back at the tail unless its status is -1, 200
 * or 509. The tag prefixes every report message.
 */
package com.bytedance.sdk.component.cache.queue;

import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.monitor.cache.RequestReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import strings.StringDecoder;

public abstract class AbstractEventQueue<T extends Request> {

    private Queue<String> keyQueue;
    /**
     * The queue is thread-safe, so the unsynchronized enqueue can run while a synchronized drain
     * or requeue holds the lock.
     */
    private Queue<T> items = new ConcurrentLinkedQueue();
    private RetryPolicy config;
    private String tag;

    public AbstractEventQueue(RetryPolicy retryPolicy, Queue<String> queue, String str) {
        // The decoded value is not used.
        StringDecoder.decode("", "");
        this.config = retryPolicy;
        this.keyQueue = queue;
        this.tag = str;
    }

    public void enqueue(T t4) {
        Queue<T> queue = this.items;
        if (queue == null || t4 == null) {
            return;
        }
        queue.offer(t4);
    }

    public synchronized boolean canFlush(int i4, int i10) {
        boolean z10;
        int size = this.items.size();
        int min = this.config.getMin();
        ReportHelper.reportPrimary(this.tag + StringDecoder.decode("", "") + size + StringDecoder.decode("", "") + min + StringDecoder.decode("", "") + i4);
        z10 = false;
        // Types 1 and 2 flush a single item when the reporter's status check allows it.
        if (i4 == 2 || i4 == 1) {
            if (RequestReporter.isSilentMode()) {
                if (size >= 1) {
                    z10 = true;
                }
            } else if (size >= min) {
                z10 = true;
            }
        } else if (size >= min) {
            z10 = true;
        }
        return z10;
    }

    /**
     * Returns null rather than an empty list when flushing is not allowed. Items are polled until
     * the queue empties or the batch reaches max. With max 10 and 25 queued, 10 are returned and
     * 15 stay. A max of 0 or less never matches, so the whole queue is drained.
     */
    public synchronized List<Request> drainBatch(int i4, int i10) {
        ArrayList arrayList;
        if (canFlush(i4, i10)) {
            arrayList = new ArrayList(this.config.getMin());
            do {
                Request request = (Request) this.items.poll();
                if (request != null) {
                    arrayList.add(request);
                } else {
                    break;
                }
            } while (arrayList.size() != this.config.getMax());
        } else {
            arrayList = null;
        }
        return arrayList;
    }

    public synchronized void requeue(int i4, List<T> list) {
        // Statuses -1, 200 and 509 drop the batch and only report the remaining size. Any other
        // status appends the batch behind items queued since the drain.
        if (i4 != -1 && i4 != 200 && i4 != 509) {
            this.items.addAll(list);
        } else {
            ReportHelper.reportPrimary(this.tag + StringDecoder.decode("", "") + this.items.size());
        }
    }
}
