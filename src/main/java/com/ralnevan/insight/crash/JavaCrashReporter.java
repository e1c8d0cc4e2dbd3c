/*
 * Builds a Java crash record for an uncaught throwable and saves it stage by stage under a
 * per-crash directory. onCrash creates that directory, marks it, and hands a callback to
 * CrashCollectorManager. Its processStage switch adds one group of fields for each stage id: 0 the
 * throwable and crash state, 1 thread identity and runtime flags, 2 event logs and queued
 * messages, 3 thread dumps, 4 memory, 5 the directory name. The three-argument processStage writes
 * each stage's data to its own JSON file. After collection, onCrash adds the elapsed time since
 * the crash timestamp.
 */
package com.ralnevan.insight.crash;

import android.content.Context;
import android.os.SystemClock;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.anr.EventLogCollector;
import com.ralnevan.insight.anr.MessageQueueReflector;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.IdUtils;
import com.ralnevan.insight.runtime.RuntimeInfo;
import com.ralnevan.insight.runtime.crash.BaseCrashCollector;
import com.ralnevan.insight.runtime.crash.CrashCollectorManager;
import com.ralnevan.insight.runtime.crash.CrashStateHolder;
import com.ralnevan.insight.io.StartupMarker;
import com.ralnevan.insight.util.AppFiles;
import com.ralnevan.insight.util.CrashFilter;
import com.ralnevan.insight.util.FileUtils;
import com.ralnevan.insight.util.ProcessUtils;
import com.ralnevan.insight.util.StackTraceUtils;

import strings.StringDecoder;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class JavaCrashReporter implements CrashCallback {

    /**
     * Used to resolve the crash data directory and passed to memory collection from inside the
     * anonymous callback.
     */
    private Context context;

    public JavaCrashReporter(Context context) {
        this.context = context;
    }

    public static int getTypeCode() {
        return 6;
    }

    /**
     * Lets the anonymous callback reach the context through JavaCrashReporter.this.
     */
    public static Context getContext(JavaCrashReporter javaCrashReporter) {
        return javaCrashReporter.context;
    }

    @Override
    public boolean shouldHandle(Throwable th) {
        // Accepts every throwable, so onCrash runs for every crash this callback receives.
        return true;
    }

    @Override
    public void onCrash(long timestamp, final Thread crashThread, final Throwable crashThrowable,
                            final String subDir, File dumpFile, final String crashUuid,
                            boolean hasCrashWhenJavaCrash) {
        File dir = new File(AppFiles.getDataFile(context), subDir);
        // The marker takes only the directory's last path segment, not the full path.
        CrashHandler.getInstance().addMarker(dir.getName());
        dir.mkdirs();
        FileUtils.createNativeMarker(dir);

        // Computed once so the callback can read it. It decides whether memory is collected in
        // stage 2 or in stage 4, so it happens exactly once.
        final boolean isOOM = StackTraceUtils.isOutOfMemoryError(crashThrowable);

        CrashData crash = CrashCollectorManager.getInstance().collect(CrashType.JAVA, null,
                new BaseCrashCollector.Callback() {
                    public long startTime = 0L;
                    @Override
                    public CrashData processStage(int stageId, CrashData crash) {
                        startTime = SystemClock.uptimeMillis();
                        switch (stageId) {
                            case 0: {
                                crash.put(StringDecoder.decode("", ""),
                                        (Object) StackTraceUtils.getStackTraceString(crashThrowable));
                                crash.put(StringDecoder.decode("", ""), Boolean.valueOf(isOOM));
                                crash.put(StringDecoder.decode("", ""), Integer.valueOf(1));
                                crash.put(StringDecoder.decode("", ""), Long.valueOf(timestamp));
                                crash.put(StringDecoder.decode("", ""),
                                        Integer.valueOf(CrashStateHolder.getState()));
                                crash.put(StringDecoder.decode("", ""),
                                        Long.valueOf(CrashStateHolder.getStateTimestamp()));
                                // Without a crash UUID, the UUID fields and the
                                // hasCrashWhenJavaCrash flag are all skipped.
                                if (crashUuid == null) {
                                    break;
                                }
                                // The same UUID is stored under two decoded keys, once through the
                                // Object overload and once as a String.
                                crash.put(StringDecoder.decode("", ""), (Object) crashUuid);
                                crash.put(StringDecoder.decode("", ""), crashUuid);
                                // The flag is stored as the string form of true only when set.
                                // Otherwise the key is absent.
                                if (hasCrashWhenJavaCrash) {
                                    crash.put(StringDecoder.decode("", ""),
                                            String.valueOf(hasCrashWhenJavaCrash));
                                }
                                break;
                            }
                            case 1: {
                                // A null crash thread is recorded as an empty name rather than
                                // left out.
                                crash.put(StringDecoder.decode("", ""),
                                        crashThread != null ? (Object) crashThread.getName() : "");
                                // myTid is the thread running this stage, which need not be the
                                // crashed thread.
                                crash.put(StringDecoder.decode("", ""),
                                        Integer.valueOf(android.os.Process.myTid()));
                                crash.put(StringDecoder.decode("", ""),
                                        Npth.hasCrashWhenJavaCrash() ?
                                                StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                                crash.put(StringDecoder.decode("", ""),
                                        NativeImpl.isInitialized() ?
                                                StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                                // Registered callbacks get the record as it stands after this
                                // stage, without the log, thread and memory data of later stages.
                                CrashHandler.getInstance().notifyCallbacks(crashThread, crashThrowable,
                                        false, crash);
                                break;
                            }
                            case 2: {
                                if (isOOM) {
                                    ProcessUtils.collectMemory(getContext(JavaCrashReporter.this), crash.toJson());
                                }

                                JSONArray logs = EventLogCollector.getInstance().getHistoryJson();
                                // One uptime reading is shared by the snapshot and the message
                                // collection so both describe the same instant.
                                long uptimeMillis = SystemClock.uptimeMillis();
                                final JSONObject resultLog = EventLogCollector.getInstance().getSnapshot(
                                        uptimeMillis).toJson();
                                JSONArray al = MessageQueueReflector
                                        .collectMessages(100, uptimeMillis);
                                crash.put(StringDecoder.decode("", ""), (Object) logs);
                                crash.put(StringDecoder.decode("", ""), resultLog);
                                crash.put(StringDecoder.decode("", ""), (Object) al);
                                crash.put(StringDecoder.decode("", ""), String.valueOf(RuntimeInfo.getStatus()));
                                // tryMarkOnce is called here during collection, and its result is
                                // stored as a string.
                                crash.put(StringDecoder.decode("", ""),
                                        String.valueOf(StartupMarker.tryMarkOnce()));
                                break;
                            }
                            case 3: {
                                JSONObject threads = StackTraceUtils.getThreadsJson(Thread.currentThread().getName());
                                // If no thread dump is available, the key is left out rather than
                                // stored as null.
                                if (threads != null) {
                                    crash.put(StringDecoder.decode("", ""), threads);
                                }
                                JSONArray traces = IdUtils.getThreadInfo(InsightCore.getConfig());
                                crash.put(StringDecoder.decode("", ""), (Object) traces);
                                break;
                            }
                            case 4: {
                                // Pairs with stage 2: for an OOM, memory was already collected
                                // there, so this skips it.
                                if (!isOOM) {
                                    ProcessUtils.collectMemory(getContext(JavaCrashReporter.this), crash.toJson());
                                }
                                break;
                            }
                            case 5:
                                crash.put(StringDecoder.decode("", ""), (Object) subDir);
                        }
                        return crash;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public CrashData processStage(int stageId, CrashData data, boolean isError) {
                        // The write is skipped when the filter flag for this stage is enabled.
                        // Each stage gets its own file, named from the directory name, a decoded
                        // separator and the stage id, and overwritten because append is false.
                        // Write errors are printed and swallowed so collection goes on, and data
                        // is returned unchanged.
                        if (!CrashFilter.isEnabled(CrashFilter.toFilterFlag(stageId))) {
                            try {
                                FileUtils.writeJsonObject(new File(dir, dir.getName()
                                        + StringDecoder.decode("", "") + stageId), data.toJson(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return data;
                    }
                }, true);

        // Elapsed wall-clock milliseconds since the crash. For example, a crash at 1000 collected
        // by 3500 gives t3 = 2500, and the seconds field gets 2 because integer division
        // truncates.
        long t3 = System.currentTimeMillis() - timestamp;
        try {
            crash.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            crash.putString(StringDecoder.decode("", ""), String.valueOf(t3));
            crash.put(StringDecoder.decode("", ""), String.valueOf(t3 / 1000L));
        } catch (Throwable e) {
            // A failure adding the timing fields is reported rather than rethrown, so onCrash
            // still finishes.
            ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
        }
        // Returns at once when filter flag 4 is enabled.
        if (CrashFilter.isEnabled(4)) {
            return;
        }
        CrashFilter.isEnabled(2048);
    }
}
