/*
 * Keeps one process-wide manager that hands out a cached crash collector per crash type and runs
 * collection through it. It also wraps several finished reports into one report with a freshly
 * filled header. Every collector it creates gets the same context, state holder and progress
 * tracker, taken when the manager is first built. getInstance needs InsightCore to hold a context
 * already.
 */
package com.ralnevan.insight.runtime.crash;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.entity.Header;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import strings.StringDecoder;

public class CrashCollectorManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile CrashCollectorManager instance;

    private CrashStateHolder state;

    private Context context;

    private ProgressTracker progress;

    private Map<CrashType, BaseCrashCollector> processors = new HashMap<>();

    /**
     * If getting the state holder or creating the tracker throws, the error is reported and the
     * fields not yet set stay null, so collectors then run with a null state or tracker.
     */
    private CrashCollectorManager(@NonNull Context context) {
        this.context = context;
        try {
            state = CrashStateHolder.getInstance();
            progress = new ProgressTracker(context);
        } catch (Throwable th) {
            ErrorReporter.getInstance().report(StringDecoder.decode("", ""), th);
        }
    }

    /**
     * Returns the cached collector for the type, or creates, caches and returns a new one. A type
     * with no case in the switch gets null, which is not cached, so the switch runs again on each
     * call for that type.
     */
    @Nullable
    private BaseCrashCollector getProcessor(CrashType crashType) {
        BaseCrashCollector bcc = processors.get(crashType);
        if (bcc != null) {
            return bcc;
        }
        switch (crashType) {
            case JAVA:
                bcc = new JavaCrashCollector(context, state, progress);
                break;
            case LAUNCH:
                bcc = new LaunchCrashCollector(context, state, progress);
                break;
            case NATIVE:
                bcc = new NativeCollector(context, state, progress);
                break;
            case ANR:
                bcc = new AnrCollector(context, state, progress);
                break;
            case DART:
                bcc = new DartCollector(context, state, progress);
                break;
            case CUSTOM_JAVA:
                bcc = new CustomJavaCollector(context, state, progress);
                break;
            case BLOCK:
                bcc = new BlockCollector(context, state, progress);
                break;
            case ENSURE:
                bcc = new EnsureCollector(context, state, progress);
                break;
        }
        if (bcc != null) {
            processors.put(crashType, bcc);
        }
        return bcc;
    }

    /**
     * Creates the instance on the first call and throws IllegalArgumentException when InsightCore
     * has no context yet. Later calls return the same instance without any checks.
     */
    public static CrashCollectorManager getInstance() {
        if (instance == null) {
            Context context = InsightCore.getContext();
            if (context == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            instance = new CrashCollectorManager(context);
        }
        return instance;
    }

    /*********************************分割线************************************
     *                       采集数据到json对象回调                               *
     *************************************************************************/

    public CrashData collect(CrashType ct, CrashData data) {
        // A null type, or a type with no collector, returns the input unchanged, which may be
        // null.
        if (ct == null) {
            return data;
        }
        BaseCrashCollector bcc = getProcessor(ct);
        if (bcc != null) {
            return bcc.collect(data, null, false);
        } else {
            return data;
        }
    }

    /**
     * Works like the form above but passes the callback and removeLogcat through to
     * BaseCrashCollector.collect. The two-argument form is this one with no callback and
     * removeLogcat set to false.
     */
    public CrashData collect(CrashType ct, CrashData data, @Nullable BaseCrashCollector
            .Callback callback, boolean removeLogcat) {
        if (ct == null) {
            return data;
        }
        BaseCrashCollector bcc = getProcessor(ct);
        if (bcc != null) {
            return bcc.collect(data, callback, removeLogcat);
        } else {
            return data;
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it puts each report's JSON into one array
     * in list order and stores that array and customIds, as passed, in a new CrashData. It then
     * attaches a header filled in this order: runtime, tags, custom, filters, final.
     */
    public CrashData buildMultiReport(List<CrashData> reports, JSONArray customIds) {
        if (reports == null || reports.isEmpty()) {
            return null;
        }

        CrashData wrapper = new CrashData();
        JSONArray multiData = new JSONArray();
        for (CrashData r : reports) {
            multiData.put(r.getJson());
        }
        wrapper.put(StringDecoder.decode("", ""), (Object) multiData);
        wrapper.put(StringDecoder.decode("", ""), (Object) customIds);

        Header header = Header.create(context);
        Header.fillRuntime(header);
        header.fillTags();
        header.fillCustom();
        header.fillFilters();
        Header.fillFinal(header);
        wrapper.setHeader(header);
        return wrapper;
    }
}
