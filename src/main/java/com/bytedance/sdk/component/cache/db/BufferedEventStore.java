/*
 * Buffers incoming requests in memory and writes them to a table in one batch after a delay on a
 * worker handler. enqueue adds a request to pending and posts flushTask only if none is
 * outstanding. flushTask, holding this instance's lock, copies and clears pending and resets the
 * flag, then calls persist outside the lock. Subclasses supply tableName. removePending drops
 * buffered requests whose keys were deleted elsewhere; the instance monitor guards both pending
 * and scheduled.
 */
package com.bytedance.sdk.component.cache.db;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.cache2.CacheOps;
import com.bytedance.sdk.component.thread2.WorkerHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import strings.StringDecoder;

public abstract class BufferedEventStore {

    private final Context context;

    /**
     * Requests accepted by enqueue that have not yet been handed to persist.
     */
    public final List<Request> pending = new ArrayList<>();
    /**
     * True while a delayed flushTask post is outstanding, so repeated enqueue calls queue at most
     * one flush.
     */
    private boolean scheduled = false;

    public BufferedEventStore(Context context) {
        this.context = context;
    }

    /**
     * Static setter used by flushTask to reset the flag from inside the anonymous runnable; it
     * returns the value it was given.
     */
    public static boolean setScheduled(BufferedEventStore store, boolean value) {
        store.scheduled = value;
        return value;
    }

    public abstract String tableName();

    public synchronized void enqueue(Request event) {
        // Requests with null data or an empty key are dropped silently; removePending could never
        // match an empty key.
        if (event.getData() == null || TextUtils.isEmpty(event.getKey())) {
            return;
        }
        pending.add(event);
        scheduleFlush();
    }

    private void scheduleFlush() {
        if (!scheduled) {
            // Only called from the synchronized enqueue, so this check-and-set cannot interleave
            // with flushTask's locked reset.
            WorkerHandler.getHandler().postDelayed(flushTask, WorkerHandler.getTimeoutMs());
            scheduled = true;
        }
    }

    /**
     * Runnable to execute the background flush.
     */
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            List<Request> toWrite;
            // The copy and clear happen under the lock, so requests enqueued while persist runs go
            // into a fresh buffer and schedule their own flush.
            synchronized (BufferedEventStore.this) {
                if (pending.isEmpty()) {
                    BufferedEventStore.setScheduled(BufferedEventStore.this, false);
                    return;
                }
                toWrite = new ArrayList<>(pending);
                pending.clear();
                BufferedEventStore.setScheduled(BufferedEventStore.this, false);
            }
            // The database write runs outside the lock so enqueue callers are not blocked by it.
            persist(toWrite);
        }
    };

    public void persist(List<Request> requests) {
        CacheOps.insertAll(getContext(), tableName(), requests);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Removes buffered requests whose key appears in list, so rows deleted from the table are not
     * written back by a later flush. A null or empty list does nothing; any error is reported with
     * the table name and message instead of thrown.
     */
    public synchronized void removePending(List<String> list) {
        if (list != null && !list.isEmpty()) {
            try {
                Iterator<Request> it = this.pending.iterator();
                while (it.hasNext()) {
                    Request req = it.next();
                    if (req != null) {
                        String reqKey = req.getKey();
                        if (!TextUtils.isEmpty(reqKey) && list.contains(reqKey)) {
                            it.remove();
                        }
                    }
                }
            } catch (Throwable t) {
                ReportHelper.reportPairSecondary(StringDecoder.decode("",""), tableName() + StringDecoder.decode("","") + t.getMessage());
            }
        }
    }
}
