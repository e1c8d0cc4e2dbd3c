/*
 * Runs a background Looper thread that drains a shared priority queue of requests. It stores each
 * ordinary request through a CacheStrategy, reads batches back out for the current mode, and sends
 * them to registered BatchProcessors when a batch dispatcher exists, or otherwise to a configured
 * Executor. Message 1 runs the polling loop until the active flag is cleared, message 11 flushes
 * held-back requests after a delay, and messages 2 and 3 are delayed retries that re-enter the
 * loop through control requests. ControlRequest entries carry an action that becomes the current
 * mode, and that mode, together with the blocked and throttled flags on ComponentMetrics.instance,
 * decides whether cached requests may be sent. onResponse reduces each response to a small set of
 * codes, and applyResult uses that code to update the cache, the backoff flags and the retry
 * timers, and to wake a dispatch waiting in waitForSignal.
 */
package com.bytedance.sdk.component.dispatch.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.media.PrefixSuffixHelper;

import com.bytedance.sdk.component.ipc.provider.ComponentConfig;
import com.bytedance.sdk.component.ipc.provider.ComponentManager;
import com.bytedance.sdk.component.ipc.provider.Listener;
import com.bytedance.sdk.component.ipc.provider.ResponseInfo;
import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.cache.CacheStrategy;
import com.bytedance.sdk.component.cache.HybridCache;
import com.bytedance.sdk.component.ipc.provider.batch.BatchCallback;
import com.bytedance.sdk.component.ipc.provider.batch.BatchProcessor;
import com.bytedance.sdk.component.ipc.provider.metrics.ComponentMetrics;
import com.bytedance.sdk.component.stats.StatsCollector;
import com.bytedance.sdk.component.dispatch.core.model.ControlRequest;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.monitor.cache.RequestReporter;
import com.bytedance.sdk.component.monitor.cache.StatsRecorder;
import com.bytedance.sdk.component.ipc.provider.net.PriorityTask;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so the handler built in onLooperPrepared routes every message to
 * handleMessage on this thread. The loop, the delayed batch flush and the retry timers therefore
 * run one at a time on the same looper, while results arrive from executor or processor callbacks
 * and meet this thread under lock.
 */
public class RequestDispatchThread extends HandlerThread implements Handler.Callback {
    /**
     * Default batch size limit. addPendingRequests replaces it with the configured ResponseInfo
     * value whenever one exists, so setMaxBatchSize only matters without that config.
     */
    private static int maxBatchSize = 10;
    /**
     * Default delay in milliseconds before message 11 flushes a partial batch; a configured
     * ResponseInfo delay takes precedence each time the flush is armed.
     */
    private static int batchDelay = 200;
    /**
     * Shared with producers. It holds both real requests and ControlRequest entries carrying a
     * mode action, and its size after each poll steers updateModeFromTask.
     */
    private final PriorityBlockingQueue<Request> taskQueue;
    /**
     * Request store: handleFailure writes into it by mode, processRequest queries it by mode, and
     * applyResult deletes from it by response code.
     */
    public CacheStrategy strategy;
    /**
     * Created in onLooperPrepared; the methods that dereference it without a null check must not
     * run before the looper has started.
     */
    private volatile Handler handler;
    /**
     * When false, processQueue leaves its loop and scheduleMessage may post message 1 again to
     * restart it.
     */
    private volatile boolean active = true;
    /**
     * Monitor shared by waitForSignal, which waits on it in mode 2, and applyResult, which changes
     * backoff state under it and notifies.
     */
    private final Object lock = new Object();
    /**
     * Time of the last scheduled slow retry (message 2); applyResult refuses another within 30 s.
     * A value of zero lets the next one through, since the current time minus zero is far beyond
     * the window.
     */
    private volatile long lastRecoverTime = 0L;
    /**
     * Same for the fast retry (message 3), with a 15 s window.
     */
    private volatile long lastFallbackTime = 0L;
    /**
     * Consecutive 60 s poll timeouts; any request or control entry taken from the queue resets it
     * to zero.
     */
    private final AtomicInteger emptyPollCount = new AtomicInteger(0);
    private final long pollTimeout = 5000;
    private final long maxWaitNanos = 5000000000L;
    /**
     * Batches in flight: raised once per group before dispatch and lowered as each result arrives
     * or a send fails; canRecover requires it to be zero.
     */
    private final AtomicInteger pendingTasks = new AtomicInteger(0);
    /**
     * Requests held back for batching until the size limit is reached or message 11 flushes them.
     */
    private final List<Request> pendingRequests = new ArrayList<>();
    /**
     * Refreshed from SdkContext on every dispatchList; when it is null the executor path is used
     * instead.
     */
    private BatchProcessor dispatcher;
    /**
     * Counts consecutive slow retries to scale the delay in scheduleDelayed; cleared when backoff
     * ends.
     */
    private final AtomicInteger slowRetryCount = new AtomicInteger(0);
    /**
     * Counts consecutive fast retries the same way; cleared together with the slow counter.
     */
    private final AtomicInteger fastRetryCount = new AtomicInteger(0);
    /**
     * Same values as the reason codes passed to scheduleMessage: 1 from waitForSignal, 2 from
     * submitTask, 3 from enqueueEvent.
     */
    private final int wakeByFlush = 1;
    private final int wakeBySubmit = 2;
    private final int wakeByEvent = 3;

    /**
     * The caller provides the queue so producers can add to it directly; the thread name comes
     * from StringDecoder and the cache strategy is a HybridCache.
     */
    public RequestDispatchThread(PriorityBlockingQueue<Request> queue) {
        super(StringDecoder.decode("", ""));
        this.taskQueue = queue;
        strategy = new HybridCache();
    }

    public static int getMode(RequestDispatchThread thread) {
        return thread.mode;
    }

    /**
     * Lets the anonymous callbacks in dispatchToProviders reach the in-flight counter.
     */
    public static AtomicInteger getPendingCount(RequestDispatchThread thread) {
        return thread.pendingTasks;
    }

    /**
     * Used by the retry messages. If the thread has died, it flushes ComponentMetrics.instance. If
     * the thread is alive but its loop has stopped, it queues control action 6, which enqueueEvent
     * accepts whatever the network or cache state.
     */
    private void checkAndRecover() {
        if (!this.isAlive()) {
            ReportHelper.reportPrimary(StringDecoder.decode("", ""));
            ComponentMetrics.instance.flush();
        } else if (!this.isActive()) {
            ReportHelper.reportPrimary(StringDecoder.decode("", ""));
            enqueueEvent(6);
        }
    }

    /**
     * Each pass blocks for up to 60 s waiting for the next entry. Control entries change the mode.
     * Real requests are first stored in the cache under a mode chosen from the backoff flags, and
     * then processed. The first three consecutive timeouts switch to mode 1 and try to send
     * whatever is cached; from the fourth on, the loop either stops through canRecover or keeps
     * polling. Throwables are reported and counted, and the loop continues.
     */
    private void processQueue() {
        while (this.isActive()) {
            try {
                StatsCollector stats = ComponentMetrics.stats;
                StatsRecorder.record(stats.getChunkCount(), 1);
                Request task = taskQueue.poll(60000, TimeUnit.MILLISECONDS);
                // Read after the poll, so it counts only the entries still waiting behind the one
                // just taken.
                int size = taskQueue.size();
                ReportHelper.reportPrimary(StringDecoder.decode("", "") + size);
                if (task instanceof ControlRequest) {
                    updateModeFromTask(task, size);
                } else if (task != null) {
                    handleFailure(task);
                    processRequest(task);
                } else {
                    // Example: three timeouts in a row give counts 1, 2 and 3, and each triggers a
                    // mode 1 send attempt; the fourth reaches the canRecover check below.
                    int currentCount = emptyPollCount.incrementAndGet();
                    StatsRecorder.record(stats.getRedirectCount(), 1);
                    if (!canRecover(currentCount)) {
                        // From the fourth timeout on, while in-flight work or a backoff flag keeps
                        // canRecover false, nothing is sent and the loop simply polls again.
                        if (currentCount >= 4) {
                            continue;
                        }
                        ReportHelper.reportPrimary(StringDecoder.decode("", "") + currentCount);
                        this.mode = 1;
                        processRequest(null);
                    } else {
                        stopProcessing();
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ReportHelper.reportQuaternary(StringDecoder.decode("", "") + e.getMessage());
                StatsRecorder.record(ComponentMetrics.stats.getFetchCount(), 1);
            }
        }
    }

    /**
     * Clears the active flag so the loop exits, and resets ComponentMetrics.instance. A later
     * submitTask or enqueueEvent restarts the loop through scheduleMessage.
     */
    private void stopProcessing() {
        StatsRecorder.record(ComponentMetrics.stats.getRebufferCount(), 1);
        this.setActive(false);
        ComponentMetrics.instance.reset();
        ReportHelper.reportTertiary(StringDecoder.decode("", ""));
    }

    /**
     * Acts only when at least 100 entries are waiting. It then takes up to 100 off the queue,
     * storing real requests in the cache and dropping control entries, so a backlog moves into the
     * cache before mode 2 reads from it. Example: with 150 queued, 50 remain.
     */
    private void drainQueue() {
        if (this.taskQueue.size() >= 100) {
            for (int i = 0; i < 100; i++) {
                Request req = taskQueue.poll();
                if (req instanceof ControlRequest) {
                    ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                } else if (req != null) {
                    handleFailure(req);
                } else {
                    ReportHelper.reportQuaternary(StringDecoder.decode("", ""));
                }
            }
        }
    }

    /**
     * When nothing is queued and a batch flush (message 11) is pending, it stops an active loop so
     * the looper can deliver that message. Otherwise it only reports. Exceptions, including one
     * from a null handler, are reported and swallowed.
     */
    private void handleIdle() {
        try {
            if (this.taskQueue.size() == 0 && handler.hasMessages(11)) {
                if (this.isActive()) {
                    this.setActive(false);
                    ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    return;
                }
            }
            ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } catch (Exception e) {
            ReportHelper.reportQuaternary(e.getMessage());
        }
    }

    /**
     * Called right after a batch is sent. If a flush is still pending, it may stop the loop
     * through handleIdle; otherwise it asks scheduleMessage to restart a stopped loop. In mode 2
     * it then blocks this thread on lock for up to 5 s, waiting for applyResult to report the
     * outcome.
     */
    private void waitForSignal() {

        if (handler.hasMessages(11)) {
            handleIdle();
        } else {
            scheduleMessage(1);
        }

        ReportHelper.reportPrimary(StringDecoder.decode("", "") + this.mode);
        StatsCollector stats = ComponentMetrics.stats;
        StatsRecorder.record(stats.getBodyBytes(),1);

        if (this.mode == 2) {
            StatsRecorder.record(stats.getSeekCount(),1);
            synchronized (lock) {
                try {
                    long before = System.nanoTime();
                    lock.wait(5000L);
                    long after = System.nanoTime();
                    long diff = after - before;
                    ReportHelper.reportPrimary(StringDecoder.decode("", "") + diff + StringDecoder.decode("", "") + before + StringDecoder.decode("", "") + (ComponentMetrics.instance.blocked || ComponentMetrics.instance.throttled));

                    // A wait that used the full 5 s, or ended within 50 ms of it, counts as a
                    // timeout rather than a notify. Example: a diff of 4 960 000 000 ns leaves 40
                    // ms, so it is a timeout, while 3 s counts as a real wake-up.
                    if (diff >= 5000000000L || 5000000000L - diff < 50000000L) {
                        ReportHelper.reportQuaternary(StringDecoder.decode("", ""));
                        StatsRecorder.record(stats.getTimeoutCount(),1);
                    } else if (ComponentMetrics.instance.blocked || ComponentMetrics.instance.throttled) {
                        StatsRecorder.record(stats.getBufferCount(),1);
                        ReportHelper.reportQuaternary(StringDecoder.decode("", ""));
                    } else {
                        ReportHelper.reportTertiary(StringDecoder.decode("", ""));
                        StatsRecorder.record(stats.getJitterTime(),1);
                        // Woken after a clean result: queue another mode 2 control entry so the
                        // next cached batch follows.
                        this.enqueueEvent(2);
                    }
                } catch (InterruptedException e) {
                    ReportHelper.reportQuaternary(StringDecoder.decode("", "") + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes: 1 runs the polling loop, 11 flushes the pending batch after its delay,
        // and 2 and 3 are the slow and fast retries scheduled by applyResult. Every case returns
        // true.
        switch (msg.what) {
            case 1:
                try {
                    ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                    StatsCollector stats = ComponentMetrics.stats;
                    StatsRecorder.record(stats.getStreamCount(),1);
                    // Marked active before entering the loop so scheduleMessage does not post
                    // another message 1 while it runs.
                    this.setActive(true);
                    this.processQueue();
                } catch (Throwable e) {
                    ReportHelper.reportQuaternary(StringDecoder.decode("", "") + e.getMessage());
                }
                break;
            case 11:
                try {
                    ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    // Copy, then clear, so the list handed to the dispatch is not changed by later
                    // additions to the pending batch.
                    List<Request> batchToDispatch = new ArrayList<>(pendingRequests);
                    pendingRequests.clear();
                    this.dispatchList(batchToDispatch, false, StringDecoder.decode("", ""));
                    this.waitForSignal();
                } catch (Throwable e) {
                    ReportHelper.reportQuaternary(StringDecoder.decode("", "") + e.getMessage());
                }
                break;
            case 3:
                try {
                    ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                    resetAndRestart();
                } catch (Throwable e) {
                    ReportHelper.reportQuaternary(StringDecoder.decode("", "") + e.getMessage());
                }
                break;
            // The slow retry takes the same restart path as the fast retry above.
            case 2:
                try {
                    ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                    resetAndRestart();
                } catch (Throwable e) {
                    ReportHelper.reportQuaternary(StringDecoder.decode("", "") + e.getMessage());
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Shared retry path: revives the loop if needed, then queues control action 1. If the network
     * and cache allow, that makes the loop send cached requests in mode 1.
     */
    private void resetAndRestart() {
        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
        this.checkAndRecover();
        StatsRecorder.record(ComponentMetrics.stats.getAbortCount(),1);
        this.enqueueEvent(1);
    }

    /**
     * Posts message 1 only when the loop is inactive, a handler exists and no message 1 is already
     * queued. The argument only selects which statistic is recorded. While the loop is active it
     * picks up new queue entries by itself, so nothing is posted.
     */
    private void scheduleMessage(int what) {
        if (this.isActive()) {
            StatsRecorder.record(ComponentMetrics.stats.getQueueWaitTotal(),1);
        } else if (this.handler != null) {
            StatsCollector stats = ComponentMetrics.stats;
            StatsRecorder.record(stats.getHandshakeCount(),1);
            if (!this.handler.hasMessages(1)) {
                if (what == 1) {
                    StatsRecorder.record(stats.getHeaderBytes(),1);
                } else if (what == 2) {
                    StatsRecorder.record(stats.getResetCount(),1);
                } else if (what == 3) {
                    StatsRecorder.record(stats.getConnectTime(),1);
                }
                this.handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        this.handler = new Handler(this.getLooper(), this);
        ComponentMetrics.instance.setHandler(this.handler);
        this.handler.sendEmptyMessage(1);
        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
    }

    /**
     * Bridge used by the executor task in dispatchToExecutor to reach the private executeRequest.
     */
    public static void dispatchBatch(RequestDispatchThread thread, List list, boolean urgent, long startTime, int i5) {
        thread.executeRequest(list, urgent, startTime, i5);
    }

    /**
     * Sets the default delay only; a configured ResponseInfo delay still takes precedence in
     * addPendingRequests.
     */
    public static void setBatchDelay(int delay) {
        RequestDispatchThread.batchDelay = delay;
        ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", "") + delay);
    }

    /**
     * Bridge used by the processor callbacks in dispatchToProviders to reach the private
     * onResponse.
     */
    public static void handleResponse(RequestDispatchThread thread, boolean urgent, BatchResponse response, List list, long startTime) {
        thread.onResponse(urgent, response, list, startTime);
    }

    /**
     * Sets the default limit only; addPendingRequests overwrites it from config when a
     * ResponseInfo exists.
     */
    public static void setMaxBatchSize(int size) {
        RequestDispatchThread.maxBatchSize = size;
        ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", "") + size);
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Queues a ControlRequest whose action becomes the mode when it is polled. Action 6 is always
     * queued. Any other action is queued only when canProceed(action, blocked) is true, meaning
     * the network is available and strategy.hasCache agrees.
     */
    public void enqueueEvent(int action) {
        try {
            boolean statusNormal = canProceed(action, ComponentMetrics.instance.blocked);
            ReportHelper.reportTertiary(StringDecoder.decode("", "") + statusNormal + " " + action);
            if (action == 6 || statusNormal) {
                ControlRequest task = new ControlRequest();
                task.setAction(action);
                this.taskQueue.add(task);
                // Wakes the loop in case it has stopped.
                this.scheduleMessage(3);
            }
        } catch (Throwable e) {
            ReportHelper.reportQuaternary(e.getMessage());
        }
    }

    /**
     * Sends cached requests for the current mode in up to seven rounds (requestCount 0 through 6),
     * stopping as soon as canProceed fails. The req argument is used only for logging. Nothing
     * happens while RequestReporter is in full mode and the SDK context is enabled.
     */
    private void processRequest(Request req) {
        if (RequestReporter.isFullMode() && SdkContext.getInstance().isEnabled()) {
            ReportHelper.reportTertiary(StringDecoder.decode("", ""));
            return;
        }
        boolean requestAvailable = true;
        // While blocked in mode 2, 4, 5, 6 or 7, sending is held off if entries are still queued
        // or a slow retry is pending; in the latter case the loop is also stopped. Otherwise the
        // backoff is cleared here and sending goes ahead.
        if (this.isBusy()) {
            ReportHelper.reportTertiary(StringDecoder.decode("", "") + RequestReporter.describeReason(this.mode));
            StatsRecorder.record(ComponentMetrics.stats.getDownloadBytes(),1);
            if (this.taskQueue.size() != 0) {
                return;
            }
            if (this.handler.hasMessages(2)) {
                this.setActive(false);
                return;
            }
            ComponentMetrics.instance.blocked = false;
            this.lastFallbackTime = 0L;
            this.lastRecoverTime = 0L;
            this.slowRetryCount.set(0);
            this.fastRetryCount.set(0);
        }
        int requestCount = 0;
        do {
            requestAvailable = canProceed(this.mode, ComponentMetrics.instance.blocked);
            RequestReporter.logResult(requestAvailable, this.mode, req);
            StatsRecorder.record(ComponentMetrics.stats.getLatencyTotal(),1);
            if (requestAvailable) {
                // A null result means there is nothing to send, which may let the loop stop for a
                // pending flush.
                List<Request> retrieved = this.strategy.query(this.mode, -1, null);
                if (retrieved != null) {
                    ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", "") + retrieved.size() + StringDecoder.decode("", "") + requestCount);
                    dispatchPending(retrieved);
                } else {
                    ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    handleIdle();
                }
            } else {
                handleIdle();
            }
            requestCount++;
            ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", "") + requestCount + StringDecoder.decode("", "") + requestAvailable);
        }
        while (requestAvailable && requestCount <= 6);
    }

    /**
     * Returns false when there is no config or the network is unavailable; otherwise the strategy
     * decides for the given mode and strictness.
     */
    public boolean canProceed(int mode, boolean strict) {
        ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config != null && config.isNetworkAvailable(SdkContext.getInstance().getContext())) {
            return strategy.hasCache(mode, strict);
        }
        ReportHelper.reportQuaternary(StringDecoder.decode("", ""));
        return false;
    }

    /**
     * Null requests are ignored. Urgent requests skip the queue and the cache and are sent
     * immediately on the caller's thread; their results are later ignored by onResponse. Other
     * requests are queued for the loop.
     */
    public void submitTask(Request request, boolean urgent) {
        if (request == null) {
            return;
        }

        ReportHelper.reportPrimary(StringDecoder.decode("", "") + urgent + StringDecoder.decode("", "") + active + StringDecoder.decode("", "") + request.getCategory());

        if (urgent) {
            if (this.handler != null) {
                List<Request> toDispatch = new ArrayList<>(1);
                toDispatch.add(request);
                this.dispatchList(toDispatch, true, StringDecoder.decode("", ""));
            } else {
                // An urgent request that arrives before the looper has started is reported and not
                // sent.
                ReportHelper.reportQuaternary(StringDecoder.decode("", ""));
            }
        } else {
            this.taskQueue.add(request);
            // Restarts the loop if it has stopped, so the new entry is polled.
            this.scheduleMessage(2);
        }
    }

    /**
     * Current send mode: 1 after idle timeouts or control action 1, 2 for chained sending, 4, 5 or
     * 7 from handleFailure, otherwise whatever action a control entry carried.
     */
    private volatile int mode;

    /**
     * Any control entry resets the idle counter.
     */
    private void updateModeFromTask(Request req, int remaining) {
        emptyPollCount.set(0);
        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
        // The queue is empty behind the control entry: adopt its action as the mode. Action 6 only
        // sets the mode and sends nothing.
        if (remaining == 0) {
            this.mode = ((ControlRequest) req).getAction();
            if (this.mode != 6) {
                StatsRecorder.record(ComponentMetrics.stats.getModeSwitchCount(),1);
                this.processRequest(req);
            }
        } else {
            // More entries are waiting: only actions 1 and 2 take effect and any other action is
            // dropped. Action 2 first moves a large backlog into the cache.
            int action = ((ControlRequest) req).getAction();
            if (action == 1) {
                this.mode = 1;
                this.processRequest(req);
            } else if (action == 2) {
                ReportHelper.reportPrimary(StringDecoder.decode("", "") + remaining);
                this.drainQueue();
                ReportHelper.reportPrimary(StringDecoder.decode("", "") + remaining);
                this.mode = 2;
                this.processRequest(req);
            }
        }
    }

    // Stop the loop after several empty polls when nothing is in flight and no backoff is active
    private boolean canRecover(int count) {
        // Example: a fourth consecutive timeout with pendingTasks at 0 and both flags false
        // returns true.
        if (count >= 4 && pendingTasks.get() == 0) {
            if (!ComponentMetrics.instance.blocked && !ComponentMetrics.instance.throttled) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only while the 509 flag (blocked) is set and the mode is 2, 4, 5, 6 or 7;
     * processRequest then holds off or clears the backoff.
     */
    private boolean isBusy() {
        return ComponentMetrics.instance.blocked && (this.mode == 4 || this.mode == 7 || this.mode == 6 || this.mode == 5 || this.mode == 2);
    }

    /**
     * Adds to the held-back batch and then decides among three paths: send it now when it is full,
     * arm a delayed flush when the queue is empty, or keep collecting.
     */
    private void addPendingRequests(List<Request> list) {
        pendingRequests.addAll(list);
        ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", "") + pendingRequests.size());
        ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config != null && config.getResponseInfo() != null) {
            maxBatchSize = config.getResponseInfo().getMaxBatchSize();
        }
        // Full batch: cancel the timer and send now. Example: with the default limit of 10, the
        // tenth held request triggers the send.
        if (pendingRequests.size() >= maxBatchSize) {
            if (handler.hasMessages(11)) {
                handler.removeMessages(11);
            }
            List<Request> pending = new ArrayList<>(pendingRequests);
            pendingRequests.clear();
            dispatchList(pending, false, StringDecoder.decode("", ""));
            waitForSignal();
            ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", "") + maxBatchSize);
        } else if (taskQueue.size() == 0) {
            // Nothing else is waiting: stop the loop and arm message 11 so the partial batch goes
            // out after the delay. Removing message 1 keeps the loop from restarting before then.
            setActive(false);
            if (handler.hasMessages(11)) {
                handler.removeMessages(11);
            }
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
            long delay = batchDelay;
            if (config != null && config.getResponseInfo() != null) {
                delay = config.getResponseInfo().getBatchDelay();
            }
            handler.sendEmptyMessageDelayed(11, delay);
            ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", "") + delay);
        } else {
            // More requests are queued, so the running loop keeps collecting and the batch grows.
            ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", "") + active + " " + pendingRequests.size());
        }
    }

    /**
     * Runs for each real request taken from the queue by processQueue or drainQueue. It picks mode
     * 5 when blocked, 7 when throttled and 4 otherwise, and stores the request under that mode, so
     * processRequest then reads it back from the strategy.
     */
    private void handleFailure(Request req) {
        emptyPollCount.set(0);
        if (ComponentMetrics.instance.blocked) {
            mode = 5;
        } else if (ComponentMetrics.instance.throttled) {
            mode = 7;
        } else {
            mode = 4;
        }
        StatsRecorder.record(ComponentMetrics.stats.getStallCount(),1);
        strategy.store(req, mode);
        RequestReporter.trackInsert(req);
    }

    /**
     * Sends any held-back requests first so they are not overtaken, then sends the given list, and
     * each send is followed by waitForSignal.
     */
    private void flushPending(List<Request> toDispatch, String reason) {
        flushPendingRequests(reason);
        dispatchList(toDispatch, false, reason);
        waitForSignal();
    }

    /**
     * Routes what the strategy returned. An empty list lets the loop stop for a pending flush.
     */
    private void dispatchPending(List<Request> toDispatch) {
        if (toDispatch.size() == 0) {
            handleIdle();
            ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }

        RequestReporter.onDispatched(toDispatch, taskQueue.size());

        // Several requests at once, or silent mode, go out immediately.
        if (toDispatch.size() > 1 || RequestReporter.isSilentMode()) {
            ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            flushPending(toDispatch, StringDecoder.decode("", ""));
            return;
        }

        // Of single requests, only a category 0, kind 2 request whose subtype is not 3 is held
        // back for batching; kind 1 and categories 1, 2 and 3 are sent immediately.
        Request req = toDispatch.get(0);
        if (req != null) {
            if (req.getKind() == 1) {
                flushPending(toDispatch, StringDecoder.decode("", ""));
                ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (req.getCategory() == 0 && req.getKind() == 2) {
                if (req.getSubtype() == 3) {
                    flushPending(toDispatch, StringDecoder.decode("", ""));
                } else {
                    addPendingRequests(toDispatch);
                }
            } else if (req.getCategory() == 1) {
                ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                flushPending(toDispatch, StringDecoder.decode("", ""));
            } else if (req.getCategory() == 3) {
                flushPending(toDispatch, StringDecoder.decode("", ""));
            } else if (req.getCategory() == 2) {
                ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                flushPending(toDispatch, StringDecoder.decode("", ""));
            } else {
                // A request of any other category is neither sent nor batched; it is only
                // reported.
                ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        } else {
            ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    /**
     * Splits the batch by group id and sends each group to its own BatchProcessor when one is
     * registered, otherwise to the SDK-wide dispatcher. Each callback decrements the in-flight
     * count once and passes each returned item to onResponse.
     */
    private void dispatchToProviders(List<Request> toDispatch, boolean urgent, long startTime) {
        pendingTasks.incrementAndGet();
        StatsRecorder.record(ComponentMetrics.stats.getPrefetchCount(),1);
        try {
            Map<Integer, List<Request>> groupedBatches = new HashMap<>();
            for (Request item : toDispatch) {
                int gid = item == null ? 0 : item.getGroupId();
                if (groupedBatches.get(gid) == null) {
                    groupedBatches.put(gid, new ArrayList<Request>());
                }
                groupedBatches.get(gid).add(item);
            }
            // Brings the counter to one per group: the +1 above plus size minus 1. Example:
            // requests in groups 0, 5 and 5 form 2 groups, so pendingTasks rises by 2; an empty
            // list adds 1 and then subtracts 1.
            pendingTasks.addAndGet(groupedBatches.size() - 1);

            for (int gid : groupedBatches.keySet()) {
                // Group 0, and any group without a registered processor, uses the SDK-wide
                // dispatcher.
                if (gid == 0 || SdkContext.getInstance().getBatchProcessors() == null || SdkContext.getInstance().getBatchProcessors().get(gid) == null) {
                    dispatcher.process(groupedBatches.get(gid), new BatchCallback() {
                        @Override
                        public void onComplete(List<ResponseItem> results) {
                            try {
                                // Each callback releases one in-flight slot, matching one group.
                                getPendingCount(RequestDispatchThread.this).decrementAndGet();
                                if (results == null || results.size() == 0) {
                                    return;
                                }
                                for (int i = 0, rCount = results.size(); i < rCount; i++) {
                                    ResponseItem obj = results.get(i);
                                    if (obj == null) {
                                        continue;
                                    }
                                    BatchResponse resp = obj.getResponse();
                                    List<Request> reqList = obj.getRequests();
                                    // Each item carries its own response and the requests it
                                    // covers, so a group may be answered in several parts.
                                    handleResponse(RequestDispatchThread.this, urgent, resp, reqList, startTime);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    ((BatchProcessor) SdkContext.getInstance().getBatchProcessors().get(gid)).
                            process(groupedBatches.get(gid), new BatchCallback() {
                                @Override
                                public void onComplete(List<ResponseItem> results) {
                                    try {
                                        getPendingCount(RequestDispatchThread.this).decrementAndGet();
                                        if (results == null || results.size() == 0) {
                                            return;
                                        }
                                        for (int i = 0, rCount = results.size(); i < rCount; i++) {
                                            ResponseItem obj = results.get(i);
                                            if (obj == null) {
                                                continue;
                                            }
                                            BatchResponse resp = obj.getResponse();
                                            List<Request> reqList = obj.getRequests();
                                            handleResponse(RequestDispatchThread.this, urgent, resp, reqList, startTime);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }


        } catch (Exception e) {
            ReportHelper.reportQuaternary(StringDecoder.decode("", "") + e.getMessage());
            StatsRecorder.record(ComponentMetrics.stats.getFetchCount(),1);
            pendingTasks.decrementAndGet();
        }
    }

    /**
     * Cancels a pending flush timer and sends whatever is held back now, tagging the log reason
     * with a prefix; with nothing held back it only reports.
     */
    private void flushPendingRequests(String reason) {
        if (handler.hasMessages(11)) {
            handler.removeMessages(11);
            ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (pendingRequests.size() != 0) {
            List<Request> pendingBatch = new ArrayList<>(pendingRequests);
            pendingRequests.clear();
            dispatchList(pendingBatch, false, PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), reason));
            waitForSignal();
            ReportHelper.reportPairTertiary(StringDecoder.decode("", ""), StringDecoder.decode("", "") + pendingBatch.size());
        } else {
            ReportHelper.reportPair(StringDecoder.decode("", ""), StringDecoder.decode("", "") + reason);
        }
    }

    /**
     * Records the start time used later for upload timing, then picks the processor path when
     * SdkContext provides a batch dispatcher and the executor path otherwise.
     */
    private void dispatchList(List<Request> toDispatch, boolean urgent, String reason) {
        long startTime = System.currentTimeMillis();
        RequestReporter.logBatch(toDispatch, mode, reason);
        dispatcher = SdkContext.getInstance().getBatchDispatcher();
        if (dispatcher != null) {
            dispatchToProviders(toDispatch, urgent, startTime);
        } else {
            dispatchToExecutor(toDispatch, urgent, startTime);
        }
    }

    /**
     * Batches whose first request has kind 1 use the network executor, all others the CPU
     * executor. With no config or no executor, the batch is not sent and nothing is counted. The
     * list must not be empty.
     */
    private void dispatchToExecutor(List<Request> toDispatch, boolean urgent, long startTime) {
        ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config != null) {
            Executor executor;
            executor = config.getCpuExecutor();

            if (toDispatch.get(0).getKind() == 1) {
                executor = config.getNetExecutor();
            }
            if (executor == null) {
                return;
            }
            pendingTasks.incrementAndGet();
            executor.execute(new PriorityTask(StringDecoder.decode("", "")) {
                @Override
                public void run() {
                    // mode is read when the task runs, not when it was queued.
                    dispatchBatch(RequestDispatchThread.this, toDispatch, urgent, startTime, mode);
                }
            });
        }
    }

    /**
     * Category 0 batches (judged by the first request) go through send and then notify listeners;
     * other categories go through sendJson. The in-flight slot is released on success before
     * results are applied, and on any throwable.
     */
    private void executeRequest(List<Request> toDispatch, boolean urgent, long startTime, int mode) {
        BatchResponse response = null;

        try {
            Request req = toDispatch.get(0);
            StatsRecorder.record(ComponentMetrics.stats.getPrefetchCount(),1);
            if (req.getCategory() == 0) {
                response = SdkContext.getRequestProvider().send(toDispatch);
                notifyListeners(response, toDispatch);
                if (response != null) {
                    RequestReporter.onDispatched(toDispatch, response.attempts);
                }
            } else {
                JSONObject payload = new JSONObject();
                try {
                    JSONArray reqArray = new JSONArray();
                    for (Request request : toDispatch) {
                        reqArray.put(request.getPayload());
                    }
                    payload.put(StringDecoder.decode("", ""), reqArray);
                } catch (Exception e) {
                    ReportHelper.reportQuaternary(StringDecoder.decode("", "") + e.getMessage());
                }
                response = SdkContext.getRequestProvider().sendJson(payload);
            }
            pendingTasks.decrementAndGet();
            onResponse(urgent, response, toDispatch, startTime);

        } catch (Throwable e) {
            ReportHelper.reportQuaternary(StringDecoder.decode("", "") + e.getMessage());
            StatsRecorder.record(ComponentMetrics.stats.getFetchCount(),1);
            pendingTasks.decrementAndGet();
        }
    }

    /**
     * Only for successful responses: for each kind 1 request, every non-null listener receives its
     * event key and request id.
     */
    private void notifyListeners(BatchResponse response, List<Request> requests) {
        if (response != null && response.success) {
            List<Listener> listeners = ComponentManager.getListeners();
            if (requests != null && listeners != null && listeners.size() != 0) {
                for (Request req : requests) {
                    if (req.getKind() == 1) {
                        String key = RequestReporter.getEventKey(req);
                        String cacheKey = RequestReporter.getRequestId(req);
                        for (Listener listener : listeners) {
                            if (listener != null) {
                                listener.onEvent(key, cacheKey);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Urgent sends and null responses return here, so they change neither the cache nor the
     * backoff.
     */
    private void onResponse(boolean urgent, BatchResponse response, List<Request> requestChain, long startTime) {
        if (urgent || response == null) {
            return;
        }
        // Cancelled maps to -1; other negatives, 510/511 and unexpected server errors map to -2
        int code = response.code;
        if (response.cancelled) {
            code = -1;
        } else if (code < 0) {
            code = -2;
        }
        if (code == 510 || code == 511) {
            code = -2;
        }
        // Examples: an unsuccessful 503 becomes -2, an unsuccessful 509 or 512 keeps its code, and
        // a successful 520 keeps its code and falls to the default branch of applyResult.
        if (!response.success && (code >= 500 && code < 509 || code > 513)) {
            code = -2;
        }

        if (requestChain != null) {
            ReportHelper.reportPrimary(StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + requestChain.size() + StringDecoder.decode("", "") + pendingTasks.get());
        }

        applyResult(code, requestChain, startTime);
    }

    /**
     * Runs on the thread that delivered the result, under lock. It deletes the chain from the
     * strategy according to the code and passes the code to the configured ResponseInfo, then
     * adjusts the backoff. A null chain or handler returns before any of this.
     */
    private void applyResult(int code, List<Request> requestChain, long startTime) {

        synchronized (lock) {
            if (requestChain == null || handler == null) {
                return;
            }
            RequestReporter.onUploadFinished(code, requestChain, startTime);

            strategy.delete(code, requestChain);
            ComponentConfig config = SdkContext.getInstance().getConfig();
            if (config != null) {
                ResponseInfo info = config.getResponseInfo();
                if (info != null) {
                    info.notifyResult(code, requestChain);
                }
            }

            // -1/200 clear the backoff state, -2/0 schedule a short retry, 509 schedules a long retry
            switch (code) {
                case -1:
                case 200: {
                    // A success does work here only when it ends an active backoff. Both flags and
                    // all retry state are cleared, pending retries are cancelled, and a mode 2
                    // control entry is queued to resume sending.
                    if (ComponentMetrics.instance.blocked || ComponentMetrics.instance.throttled) {
                        ComponentMetrics.instance.blocked = false;
                        ComponentMetrics.instance.throttled = false;
                        if (handler.hasMessages(2)) {
                            handler.removeMessages(2);
                        }
                        if (handler.hasMessages(3)) {
                            handler.removeMessages(3);
                        }
                        this.lastFallbackTime = 0L;
                        this.lastRecoverTime = 0L;
                        this.slowRetryCount.set(0);
                        this.fastRetryCount.set(0);
                        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                        StatsRecorder.record(ComponentMetrics.stats.getKeepAliveCount(),1);
                        enqueueEvent(2);
                    }
                }
                break;

                case -2:
                case 0: {
                    ComponentMetrics.instance.blocked = false;
                    ComponentMetrics.instance.throttled = true;
                    // No fast retry is added if one is already pending or one was scheduled less
                    // than 15 s ago. These returns also skip the notify below, so a waiter in
                    // waitForSignal runs to its 5 s timeout.
                    if (handler.hasMessages(3)) {
                        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                        return;
                    } else if (System.currentTimeMillis() - lastFallbackTime < 15000L) {
                        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                        return;
                    } else {
                        this.lastFallbackTime = System.currentTimeMillis();
                        // The slow retry is cancelled; the fast one replaces it.
                        if (handler.hasMessages(2)) {
                            handler.removeMessages(2);
                        }
                        this.scheduleDelayed(3, 15000L);
                    }
                }

                break;

                case 509: {
                    // A 509 sets blocked and clears throttled, switching to the slow retry with a
                    // 30 s window.
                    ComponentMetrics.instance.blocked = true;
                    ComponentMetrics.instance.throttled = false;
                    ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                    if (handler.hasMessages(2)) {
                        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                        return;
                    } else if (System.currentTimeMillis() - lastRecoverTime < 30000L) {
                        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                        return;
                    } else {
                        this.lastRecoverTime = System.currentTimeMillis();
                        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                        if (handler.hasMessages(3)) {
                            handler.removeMessages(3);
                        }
                        // 30 s is the base delay, which scheduleDelayed scales by the retry count.
                        this.scheduleDelayed(2, 30000L);
                    }
                }
                break;

                default:
                    break;
            }

            // Wakes the waitForSignal waiter only in mode 2, the only mode in which it waits.
            if (this.mode == 2) {
                ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                lock.notify();
            }
        }
        // The closing status report is built outside the lock and includes the active flag, queue
        // size and mode.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        android.support.v4.media.BuildAndLogHelper.appendWithSuffix(builder, active, "", "");
        ReportHelper.reportSecondary(builder.append(this.taskQueue.size()).append(" ").append(this.mode).toString());
    }

    /**
     * Retries need the handler; without it the request is reported and dropped.
     */
    public void scheduleDelayed(int what, long baseDelay) {
        if (this.handler == null) {
            ReportHelper.reportQuaternary(StringDecoder.decode("", ""));
            return;
        }
        Message msg = Message.obtain();
        msg.what = what;
        // The delay grows with the retry count and starts over every four attempts
        if (what == 2) {
            int retryCount = slowRetryCount.incrementAndGet();
            // Example with a base of 30000: retries 1 to 4 wait 30, 60, 90 and 120 s, and the
            // fifth waits 30 s again.
            long delay = baseDelay * ((retryCount - 1) % 4 + 1);
            ReportHelper.reportPrimary(StringDecoder.decode("", "") + what + StringDecoder.decode("", "") + retryCount + StringDecoder.decode("", "") + delay);
            handler.sendMessageDelayed(msg, delay);
        } else if (what == 3) {
            int retryCount = fastRetryCount.incrementAndGet();
            ReportHelper.reportPrimary(StringDecoder.decode("", "") + what + StringDecoder.decode("", "") + retryCount);
            // With a base of 15000 the waits are 15, 30, 45 and 60 s, then 15 s again.
            handler.sendMessageDelayed(msg, baseDelay * ((retryCount - 1) % 4 + 1));
        } else {
            // Any other code is only reported; no message is sent.
            ReportHelper.reportQuaternary(StringDecoder.decode("", ""));
        }
    }

}
