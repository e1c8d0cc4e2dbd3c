/*
 * Sets up the shared ComponentManager once and funnels ad request events into it. The first call
 * to init builds the request parameters (bid loader, three retry policies, database provider,
 * upload limits) and then calls start. report, sendEvents and dispatchEvent each call init first
 * whenever ComponentManager says it is not ready. The initialized flag is never reset in this
 * code, so after the first init those later init calls do nothing.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.content.Context;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.ipc.provider.ComponentManager;
import com.bytedance.sdk.component.ipc.provider.RequestParams;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;
import com.bytedance.sdk.component.ipc.provider.data.record.JsonRecord;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.log.tracker.EventTracker;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.AdRequestInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import strings.StringDecoder;

public class EventReporter {
    /**
     * Flipped from false to true by the first init call.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static AtomicInteger activeCount = new AtomicInteger(0);

    public static void init(Context context, boolean isMultiProcess) {
        // compareAndSet lets only one caller, even among concurrent threads, build and register
        // the configuration. Later calls are ignored together with their isMultiProcess argument.
        if (initialized.compareAndSet(false, true)) {
            ComponentManager.init(new RequestParams.Builder()
                            .setBidLoader(new AdBidLoader())
                            .setDefaultPolicy(RetryPolicy.defaultPolicy())
                            .setAggressivePolicy(RetryPolicy.aggressivePolicy())
                            .setUnlimitedPolicy(RetryPolicy.unlimitedPolicy())
                            .setMultiProcess(isMultiProcess)
                            .setConfig(new AdComponentConfig())
                            .setDatabaseProvider(SqliteDatabaseProvider.instance)
                            .setUploadLimit(AppContext.getSettings().getUploadLimit())
                            .setUploadOption(AppContext.getSettings().getUploadOption())
                            .build()
                    , context);
            // ComponentManager.release() runs right after ComponentManager.init, in the same
            // guarded block.
            start();
        }
    }

    public static void shutdown() {
        try {
            // Pending work is flushed before it is cleared. Any Throwable is logged with its
            // message, so shutdown never throws.
            ComponentManager.flushPending();
            ComponentManager.clearPending();
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode("", ""), e.getMessage());
        }
    }

    public static void report(AdRequestInfo event) {
        // The record is keyed by the event's request id, which dispatchEvent later passes to
        // removeKey.
        JsonRecord record = new JsonRecord(event.getRequestId(), event);
        // Blocked events get priority 1 and all others priority 2. Every new record starts with
        // status 0.
        record.setPriority(event.isBlocked() ? (byte) 1 : (byte) 2);
        record.setStatus((byte) 0);
        if (ComponentManager.isNotReady()) {
            init(AppContext.getContext(), MultiProcessUtils.isMultiProcess());
        }
        // The record is enqueued whether or not the lazy init above actually ran.
        ComponentManager.enqueue(record);
    }

    public static EventTracker getTracker() {
        return ReportSender.INSTANCE;
    }

    /**
     * A null list returns without posting anything. An empty list is still posted and uploaded.
     */
    public static void sendEvents(List<String> events) {
        if (events == null) {
            return;
        }
        // Readiness check, init and upload run later as a task posted through
        // AdEventReporter.postTask, not on the caller's stack.
        AdEventReporter.postTask(new NamedRunnable(StringDecoder.decode("", "")) {

            @Override
            public void run() {
                if (ComponentManager.isNotReady()) {
                    EventReporter.init(AppContext.getContext(), MultiProcessUtils.isMultiProcess());
                }
                // Events go up as-is, tagged with the current device id and a fixed true flag.
                ComponentManager.uploadData(DeviceIdHelper.getDeviceId(AppContext.getContext()), events, true);
            }
        });
    }

    public static void dispatchEvent(String requestId) {
        if (ComponentManager.isNotReady()) {
            init(AppContext.getContext(), MultiProcessUtils.isMultiProcess());
        }
        // Removes the entry stored under this request id, the same key report uses when creating
        // records.
        ComponentManager.removeKey(requestId);
    }

    public static void start() {
        ComponentManager.release();
    }
}
