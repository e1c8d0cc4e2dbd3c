/*
 * Singleton EventTracker that turns a callback's LogStats into a JsonRecord and puts it on
 * ComponentManager's queue. reportStats wraps this work in a NamedRunnable, and postOrRun either
 * runs it on the current thread, when that is already a worker thread, or submits it to
 * ThreadUtils. Every error inside the runnable is swallowed, so reporting never throws back to
 * callers and a failed report is simply lost.
 */
package com.bytedance.sdk.openadsdk.report2;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.ipc.provider.ComponentManager;
import com.bytedance.sdk.component.ipc.provider.data.record.JsonRecord;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.log.LogStatsCallback;
import com.bytedance.sdk.openadsdk.log.stats.LogStats;
import com.bytedance.sdk.openadsdk.log.tracker.EventTracker;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.utils.AppUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import org.json.JSONObject;

class ReportSender implements EventTracker {

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    public static final ReportSender INSTANCE = new ReportSender();

    private ReportSender() {
    }

    @Override
    public void reportStats(final LogStatsCallback callback) {
        // The single-argument form is the normal-priority case, which becomes priority byte 3
        // below.
        reportStats(callback, false);
    }

    @Override
    public void reportStats(final LogStatsCallback callback, final boolean highPriority) {
        postOrRun(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                try {
                    // The callback is read when the runnable runs, possibly on another thread
                    // later; a null callback throws here and the catch below swallows it.
                    LogStats logStats = callback.getLogStats();
                    if (logStats == null) {
                        return;
                    }
                    JSONObject json = logStats.toJson();
                    // Each record gets its id from AppUtils.createRecordId.
                    JsonRecord record = new JsonRecord(AppUtils.createRecordId(), json);
                    record.setMode((byte) 0);
                    // highPriority true gives priority 2, false gives 3.
                    record.setPriority(highPriority ? (byte) 2 : (byte) 3);
                    record.setStatus((byte) 1);
                    // EventReporter is initialized on demand here, so the first report can come
                    // before any other setup of the queue.
                    if (ComponentManager.isNotReady()) {
                        EventReporter.init(AppContext.getContext(), MultiProcessUtils.isMultiProcess());
                    }
                    ComponentManager.enqueue(record);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    @Override
    public void release() {

    }

    private void postOrRun(NamedRunnable runnable) {
        // reportStats always passes a new runnable; the check only matters for other callers.
        if (runnable == null) {
            return;
        }
        if (!ThreadUtils.isWorkerThread()) {
            // 不在工作线程时交由线程池执行，否则直接执行
            ThreadUtils.execute(runnable, 5);
        } else {
            // On a worker thread the runnable runs synchronously, so reportStats returns only
            // after the record is enqueued.
            runnable.run();
        }
    }
}
