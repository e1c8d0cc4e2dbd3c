/*
 * Collects CrashData records per key and sends them in batches. add does its work only on the
 * shared looper thread: until CallbackRegistry is ready, records wait in per-key, per-session
 * buffers in sessionQueues, and once it is ready those buffers are moved into the per-key queues,
 * keeping only sessions RuntimeInfo enables. flushAll drains queues in groups of up to 30, turns
 * each group into one multi-record report and hands it to LogWriter.saveJson. flushTask repeats
 * this every 30 seconds, and a growing number of queued keys triggers an extra flush.
 */
package com.ralnevan.insight.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.DefaultKeyProvider;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.entity.CrashEntityBuilder;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.runtime.LooperThread;
import com.ralnevan.insight.runtime.RuntimeInfo;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.crash.CrashCollectorManager;
import com.ralnevan.insight.util.DebugLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public final class ReportBatcher {

    /**
     * Per-key queues of records ready to send, filled by addToQueue and emptied by flushAll.
     */
    private final static ConcurrentHashMap<Object, ConcurrentLinkedQueue<CrashData>> queues = new ConcurrentHashMap();
    private static volatile ReportBatcher instance;
    /**
     * Records held before callbacks are ready, keyed by id and then session id; as a plain
     * HashMap, its structural changes here happen under synchronized (sessionQueues).
     */
    private final static HashMap<Object, HashMap<String, ConcurrentLinkedQueue<CrashData>>>
            sessionQueues = new HashMap<Object, HashMap<String, ConcurrentLinkedQueue<CrashData>>>();
    /**
     * Guards against overlapping flushAll runs; set under the scheduler lock and cleared when a
     * run ends.
     */
    private volatile boolean flushing = false;
    private final LooperThread scheduler;
    /**
     * Returns without reposting once Npth.isStopUpload is true, which ends the cycle until
     * schedule is called again.
     */
    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            if (Npth.isStopUpload()) {
                return;
            }
            if (!sessionQueues.isEmpty() && CallbackRegistry.isReady()) {
                flush();
            }
            flushAll();
            scheduler.postDelayed(flushTask, 30 * 1000);
        }
    };

    private ReportBatcher() {
        scheduler = TaskExecutor.getLooperThread();
    }

    public static ReportBatcher getInstance() {
        if (instance == null) {
            synchronized (ReportBatcher.class) {
                if (instance == null) {
                    instance = new ReportBatcher();
                }
            }
        }
        return instance;
    }

    public static void add(@NonNull final CrashData crash) {
        Object id = DefaultKeyProvider.getDefaultKey();
        add(id, crash);
    }

    /**
     * Called off the looper thread, the call is reposted there unchanged, so this body only runs
     * on that thread.
     */
    public static void add(@Nullable final Object id, @NonNull final CrashData crash) {
        Handler pending = TaskExecutor.getLooperThread().getHandler();
        if (pending != null && pending.getLooper() == Looper.myLooper()) {
            final Object validId = id != null ? id : DefaultKeyProvider.getDefaultKey();
            if (!CallbackRegistry.isReady()) {
                DebugLog.logMessageWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                addToSessionQueue(validId, crash);
                return;
            }
            // A key whose config is not ready triggers a send attempt through ReportRetryTask, but
            // the record is still processed below.
            if (!RuntimeInfo.isConfigReady(validId)) {
                ReportRetryTask.trySend();
            }
            // Moves records buffered before callbacks became ready into queues first, so that,
            // when config is loaded, they are queued ahead of this one.
            flushQueues();
            String sid = null;
            try {
                JSONObject head = crash.getHeader().getJson();
                sid = head.getString(StringDecoder.decode("", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing session id (a JSONException leaves sid null) or a disabled session drops
            // the record after logging; only enabled sessions reach the queue.
            if (!TextUtils.isEmpty(sid) && RuntimeInfo.isSessionEnabled(validId, sid)) {
                DebugLog.logMessageWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sid + StringDecoder.decode("", ""));
                addToQueue(validId, crash);
            } else {
                DebugLog.logMessageWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sid + StringDecoder.decode("", ""));
            }

        } else {
            TaskExecutor.getLooperThread().post(new Runnable() {
                @Override
                public void run() {
                    add(id, crash);
                }
            });
        }
    }


    private static void addToQueue(Object id, CrashData crash) {
        ConcurrentLinkedQueue<CrashData> records = null;
        // Locking on the key object ensures its queue is created once; the add itself needs no
        // lock because the queue is concurrent.
        synchronized (id) {
            records = queues.get(id);
            if (records == null) {
                records = new ConcurrentLinkedQueue();
                queues.put(id, records);
            }
        }
        records.add(crash);
        // size counts keys in queues, not records: with 30 distinct keys present every add posts a
        // flush, while many records under one key do not trigger one here.
        int size = queues.size();
        boolean hasLineEnough = size >= 30;
        DebugLog.logValueDetail(StringDecoder.decode("", "") + size);
        if (hasLineEnough) {
            flushAsync();
        }
    }

    // Keeps at most 100 records per session until the callbacks are ready
    private static void addToSessionQueue(Object id, CrashData crash) {
        try {
            JSONObject head = crash.getHeader().getJson();
            String sid = head.getString(StringDecoder.decode("", ""));
            ConcurrentLinkedQueue<CrashData> records = null;
            synchronized (sessionQueues) {
                HashMap<String, ConcurrentLinkedQueue<CrashData>> map = sessionQueues.get(id);
                if (map == null) {
                    map = new HashMap<String, ConcurrentLinkedQueue<CrashData>>();
                    sessionQueues.put(id, map);
                }
                records = map.get(sid);
                if (records == null) {
                    records = new ConcurrentLinkedQueue();
                    map.put(sid, records);
                }
            }
            records.add(crash);
            // The 101st add for a session polls the oldest record, leaving 100.
            if (records.size() > 100) {
                records.poll();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the live map, not a copy; the code here locks on it before changing it.
     */
    public static HashMap getSessionQueues() {
        return sessionQueues;
    }

    public static void flush() {
        flushQueues();
    }

    private static void flushQueues() {
        // Without loaded config nothing moves, and the buffers stay for a later call.
        if (!RuntimeInfo.isConfigLoaded()) {
            DebugLog.logMessageWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }

        HashMap<Object, HashMap<String, ConcurrentLinkedQueue<CrashData>>> snapshot = null;
        synchronized (sessionQueues) {
            // Copies and clears under the lock, so later adds go into new buffers while the
            // snapshot is drained without holding it.
            snapshot = new HashMap(sessionQueues);
            sessionQueues.clear();
        }

        for (Map.Entry<Object, HashMap<String, ConcurrentLinkedQueue<CrashData>>> entry : snapshot.entrySet()) {
            Iterator<Map.Entry<String, ConcurrentLinkedQueue<CrashData>>> iterator = entry.getValue().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ConcurrentLinkedQueue<CrashData>> e = iterator.next();
                String sid = (String) e.getKey();
                ConcurrentLinkedQueue<CrashData> queue = e.getValue();
                // Disabled sessions are skipped, and since sessionQueues was already cleared,
                // their records are discarded.
                if (queue == null || (RuntimeInfo.isConfigLoaded() && !RuntimeInfo.isSessionEnabled(entry.getKey(), sid))) {
                    DebugLog.logMessageWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sid + StringDecoder.decode("", ""));
                    continue;
                }

                // Any error while draining stops this session; records still in its queue stay in
                // the snapshot and are not requeued.
                while (true) {
                    try {
                        if (queue.isEmpty()) {
                            break;
                        }
                        CrashData r = queue.poll();
                        if (r == null) {
                            break;
                        }
                        addToQueue(entry.getKey(), r);
                    } catch (Throwable e2) {
                        break;
                    }
                }
            }
        }
    }

    private static void flushAsync() {
        // Posts a flush only when callbacks are ready and uploads are allowed; otherwise records
        // wait for flushTask.
        if (CallbackRegistry.isReady() && !Npth.isStopUpload()) {
            try {
                TaskExecutor.getLooperThread().post(new Runnable() {
                    @Override
                    public void run() {
                        getInstance().flushAll();
                    }
                });
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Starts the periodic cycle: at once if records are already queued, otherwise after 30
     * seconds. Each call posts another flushTask.
     */
    public void schedule() {
        if (queues.isEmpty()) {
            scheduler.postDelayed(flushTask, 30 * 1000);
        } else {
            scheduler.post(flushTask);
        }
    }

    /**
     * Sends the queued records in batches of up to 30 per key.
     */
    public void flushAll() {
        // A caller arriving while flushing is true returns at once and leaves the work to the pass
        // already running.
        synchronized (scheduler) {
            if (flushing) {
                return;
            }
            flushing = true;
        }
        LinkedList<CrashData> list = new LinkedList<>();
        for (Map.Entry<Object, ConcurrentLinkedQueue<CrashData>> entry : queues.entrySet()) {

            ConcurrentLinkedQueue<CrashData> records = entry.getValue();
            Object key = entry.getKey();
            while (!records.isEmpty()) {
                try {
                    // A key with 65 records yields reports of 30, 30 and 5.
                    for (int i = 0; i < 30 && !records.isEmpty(); i++) {
                        list.add(records.poll());
                    }
                    if (list.isEmpty()) {
                        break;
                    }

                    // All records in one report share a header built from their key.
                    CrashData data =
                            CrashCollectorManager.getInstance().buildMultiReport(list, CrashEntityBuilder.buildHeader(key));
                    // A null report is skipped but the list is still cleared below, so those
                    // records are not retried.
                    if (data != null) {
                        DebugLog.logValue(StringDecoder.decode("", ""));
                        LogWriter.getInstance().saveJson(data.getJson());

                    }
                    list.clear();
                } catch (Throwable e) {
                    DebugLog.logErrorDetail(e);
                }
            }
        }
        flushing = false;
    }
}
