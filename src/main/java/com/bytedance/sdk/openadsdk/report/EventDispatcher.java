/*
 * Routes ad event reports from any thread through one background Handler thread and then onto a
 * cached thread pool that sends them. report wraps the ad, the tag and a copy of the current extra
 * params in a DispatchTask and posts it as message 100. The handler passes it to
 * prepareAndDispatch, which sends it at once when AdSettings asks for direct sending or caching is
 * off. Otherwise it re-posts the task every retryIntervalMs until the attempt count times that
 * interval passes maxDelayMs, and then sends it. All callers share the singleton, its handler and
 * the extraParams map.
 */
package com.bytedance.sdk.openadsdk.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import strings.StringDecoder;

public class EventDispatcher {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built
     * dispatcher to other threads.
     */
    private static volatile EventDispatcher instance;
    /**
     * Runs each DispatchTask that is ready to send; the handler thread only decides when to send
     * and never sends itself.
     */
    private final Executor executor = Executors.newCachedThreadPool();
    private DispatchConfig config = DispatchConfig.create();
    private HandlerThread handlerThread;
    /**
     * Every message, whether new or re-posted, goes through this handler, so the settings checks
     * and attempt counting all run on the one handler thread.
     */
    private final Handler handler;
    /**
     * Held by reference and shared by every later report call until it is replaced; each task
     * copies it when it is created.
     */
    private Map<String, Object> extraParams;

    private EventDispatcher() {
        if (handlerThread == null) {
            // The thread runs at background priority and is never quit, so its looper lives as
            // long as the singleton.
            handlerThread = new HandlerThread(StringDecoder.decode("", ""), Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
        }
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    final Object object = msg.obj;
                    final DispatchTask task = object instanceof DispatchTask ? (DispatchTask) object : null;
                    if (task != null) {
                        runPreparedTask(EventDispatcher.this, task);
                    }
                }
                // Returning true marks every message as handled, so any message whose what is not
                // 100 is dropped without effect.
                return true;
            }
        });
    }

    public static void runPreparedTask(EventDispatcher eventDispatcher, DispatchTask task) {
        eventDispatcher.prepareAndDispatch(task);
    }

    /**
     * Reads both settings on every pass, including each delayed re-post, so a task already waiting
     * is sent on its next pass once direct sending turns on or caching turns off.
     */
    private void prepareAndDispatch(DispatchTask task) {
        if (task == null) {
            return;
        }
        final boolean shouldDirectSend = AdSettings.getInstance().shouldDirectSend();
        final boolean cacheEnabled = AdSettings.getInstance().isCacheEnabled(true);
        if (shouldDirectSend || !cacheEnabled) {
            if (task.extras == null) {
                task.extras = new HashMap<>();
            }
            // Writes into the task's own extras copy, never into the shared extraParams, recording
            // the two settings that chose this path.
            task.extras.put(StringDecoder.decode("", ""), shouldDirectSend);
            task.extras.put(StringDecoder.decode("", ""), cacheEnabled);
            // Sent with useCache set to true, which picks the decode input used to build the send
            // target in run.
            execute(task.buildJsonCopy(true));
            return;
        }
        enqueueTask(task);
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the map without copying it and returns the singleton so calls can be chained, as in
     * setExtraParams(params).report(ad, tag).
     */
    public EventDispatcher setExtraParams(Map<String, Object> params) {
        extraParams = params;
        return getInstance();
    }

    /**
     * Safe to call from any thread: it only posts a message, and the task is built on the calling
     * thread from the extraParams in place at that moment.
     */
    public void report(AdModel ad, String actionTag) {
        Message msg = handler.obtainMessage();
        msg.what = 100;
        msg.obj = DispatchTask.create(ad, actionTag, extraParams);
        msg.sendToTarget();
    }

    private void execute(DispatchTask task) {
        if (task == null) {
            return;
        }
        executor.execute(task);
    }

    // Re-queues the task until the accumulated wait exceeds the configured maximum
    private void enqueueTask(DispatchTask task) {
        if (task == null) {
            return;
        }
        // The count goes up before the check, so the first pass already counts as attempt 1.
        task.getSequence();
        final int createTime = task.getCreateTime();
        final int waitTime = createTime * config.retryIntervalMs;
        // With the defaults 300 and 6000, attempts 1 to 20 give 300 to 6000, which is not greater,
        // so the task is re-posted; attempt 21 gives 6300 and is sent. That is about 20 delays of
        // 300 ms, or 6 s.
        if (waitTime > config.maxDelayMs) {
            // A task sent after waiting out the delay goes with useCache false.
            execute(task.buildJsonCopy(false));
        } else {
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.obj = task;
            handler.sendMessageDelayed(msg, config.retryIntervalMs);
        }
    }

    /**
     * One report job that the handler thread passes back to itself and the executor finally runs;
     * it keeps its attempt count and send mode between passes.
     */
    public static class DispatchTask implements Serializable, Runnable {
        public AdModel adInfo;
        public String eventTag;
        public Map<String, Object> extras;
        public final AtomicInteger attemptCount = new AtomicInteger(0);
        public final AtomicBoolean useCache = new AtomicBoolean(false);
        public DispatchTask(AdModel ad, String tag, Map<String, Object> params) {
            adInfo = ad;
            eventTag = tag;
            // A shallow copy, so later changes to the caller's map do not reach a task that is
            // already queued.
            extras = params != null ? new HashMap<>(params) : null;
        }

        public static DispatchTask create(AdModel ad, String tag, Map<String, Object> params) {
            return new DispatchTask(ad, tag, params);
        }

        @Override
        public void run() {
            // A task with no ad or an empty tag is only logged and never reported.
            if (adInfo == null || TextUtils.isEmpty(eventTag)) {
                Logger2.log(StringDecoder.decode("", ""));
                return;
            }

            final boolean isCached = useCache.get();
            final String domain = StringDecoder.decode(
                    isCached ? "" : "",
                    ""
            );

            if (extras == null) {
                extras = new HashMap<>();
            }
            // For mode 0 ads only, adds a flag that is true when the ad is not marked.
            if (adInfo != null && adInfo.getMode() == 0) {
                extras.put(StringDecoder.decode("", ""), adInfo != null && !adInfo.isMarked());
            }
            extras.put(StringDecoder.decode("", ""), AdSettings.getInstance().getStatus());
            // Sends the ad, tag and extras to the decoded string chosen above through
            // AdEventReporter.reportMap.
            AdEventReporter.reportMap(domain, adInfo, eventTag, extras);
        }

        /**
         * Sets the send mode and returns this same task, not a new one.
         */
        public DispatchTask buildJsonCopy(boolean markCache) {
            useCache.set(markCache);
            return this;
        }

        /**
         * Returns the attempt count that getSequence raises.
         */
        public int getCreateTime() {
            return attemptCount.get();
        }

        public void getSequence() {
            attemptCount.incrementAndGet();
        }
    }

    /**
     * Holds the delay rules used by enqueueTask: the re-post interval and the total wait after
     * which a task is sent anyway.
     */
    public static class DispatchConfig {
        public int retryIntervalMs = 300;
        public int maxDelayMs = 6000;

        private DispatchConfig() {
        }

        public static DispatchConfig create() {
            return new DispatchConfig();
        }
    }
}
