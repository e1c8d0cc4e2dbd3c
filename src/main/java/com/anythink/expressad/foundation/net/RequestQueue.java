/*
 * Tracks in-flight requests in a set, stamps each with an increasing sequence number and starts it
 * at once on a pooled thread. Each pooled thread runs its own RequestExecutor, whose callbacks go
 * to an ExecutorDelivery built with a main-looper Handler. Request.finish removes a request from
 * the set through finish. cancelAll only marks requests; RequestExecutor acts on the mark when it
 * checks the request before executing it.
 */
package com.anythink.expressad.foundation.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.anythink.expressad.foundation.support.net.stack.HttpStack;
import strings.StringDecoder;

public class RequestQueue {
    private static String tag;

    static {
        tag = StringDecoder.decode("", "");
        tag = "";
    }

    private Context context;
    /**
     * A plain HashSet, guarded by synchronized(this) in add, finish and cancelAll.
     */
    private Set<Request> requests = new HashSet<>();
    /**
     * incrementAndGet makes the first sequence 1, and later adds get strictly increasing values.
     */
    private AtomicInteger sequenceGenerator = new AtomicInteger();
    /**
     * No core threads, no thread limit and a SynchronousQueue: each task goes straight to an idle
     * or new thread, never waits in a queue, and idle threads end after 60 seconds. Requests
     * therefore start in submission order, not by compareTo.
     */
    private ExecutorService executor = new ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            60, TimeUnit.SECONDS,
            new SynchronousQueue()
    );
    /**
     * Left null by the public constructor, which makes each RequestExecutor create its own default
     * stack.
     */
    private HttpStack stack;
    private NetworkResponse delivery;

    public RequestQueue(Context context) {
        this.context = context.getApplicationContext();
        delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    }

    private RequestQueue(Context context, HttpStack stack) {
        this.stack = stack;
        this.context = context.getApplicationContext();
        delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    }

    private int getSequenceNumber() {
        return sequenceGenerator.incrementAndGet();
    }

    public final void add(final Request<?> request) {
        // The queue is set first so that Request.finish can remove the request from this set.
        request.setRequestQueue(this);
        synchronized (this) {
            requests.add(request);
        }
        // The sequence is assigned before the task is submitted, so it is set by the time the
        // request executes.
        request.setSequence(getSequenceNumber());
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                if (stack == null) {
                    // A new RequestExecutor, and with no stack a new DefaultHttpStack, is built
                    // for every request.
                    new RequestExecutor(null, delivery).execute(request);
                } else {
                    new RequestExecutor(null, delivery, stack).execute(request);
                }
            }
        });
    }

    public final void finish(final Request<?> request) {
        synchronized (this) {
            requests.remove(request);
        }
    }

    private void cancelAll(RequestFilter filter) {
        synchronized (this) {
            // Iteration holds the lock. A filter that calls finish on this thread would remove
            // from the set mid-iteration and throw ConcurrentModificationException.
            for (Request<?> request : requests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }

    private void cancelAll(final Object tag) {
        if (tag == null) {
            // A null tag is rejected rather than treated as matching untagged requests.
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Tags are compared by identity, so an equal but distinct object does not match.
                return request.getTag() == tag;
            }
        });
    }

    public interface RequestFilter {
        boolean apply(Request<?> request);
    }
}
