/*
 * Turns a Java crash into a crash record written to disk. onCrash goes straight to reportCrash,
 * which creates a directory named after the crash type under the app data directory. It then asks
 * CrashCollectorManager to build a CrashData through a callback. One processStage overload fills
 * fields for a numbered step, and the three-argument overload writes a JSON snapshot of the record
 * for that step. Afterwards the time spent since the crash is added to the record. The instance
 * lock serializes reports so concurrent crashes don't interleave their files.
 */
package com.ralnevan.insight.device;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.anr.EventLogCollector;
import com.ralnevan.insight.anr.MessageQueueReflector;
import com.ralnevan.insight.crash.CrashCallback;
import com.ralnevan.insight.crash.CrashHandler;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.io.StartupMarker;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.IdUtils;
import com.ralnevan.insight.runtime.RuntimeInfo;
import com.ralnevan.insight.runtime.crash.BaseCrashCollector;
import com.ralnevan.insight.runtime.crash.CrashCollectorManager;
import com.ralnevan.insight.runtime.crash.CrashStateHolder;
import com.ralnevan.insight.util.AppFiles;
import com.ralnevan.insight.util.CrashFilter;
import com.ralnevan.insight.util.FileUtils;
import com.ralnevan.insight.util.ProcessUtils;
import com.ralnevan.insight.util.StackTraceUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class JavaCrashReporter implements CrashCallback {

    /**
     * Used for the data directory, the main-process check and memory collection; the anonymous
     * callback reaches it through the static getContext.
     */
    private Context context;

    public JavaCrashReporter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldHandle(Throwable throwable) {
        // Every throwable is accepted at this level.
        return true;
    }

    @Override
    public void onCrash(final long crashTime, final Thread t, final Throwable throwable, final String crashType,
                        final File logcatFile, final String throwStack, boolean fromWeb) {
        reportCrash(crashTime, t, throwable, crashType, logcatFile, throwStack, fromWeb);
    }

    /**
     * Synchronized so two threads crashing together write into the shared directory one after
     * another.
     */
    private synchronized void reportCrash(final long crashTime, final Thread t, final Throwable throwable, final String crashType,
                                          final File logcatFile, final String throwStack, boolean fromWeb) {
        final File crashFileDir = new File(AppFiles.getDataFile(context), crashType);
        // The directory name is registered with CrashHandler before any file is created in it.
        CrashHandler.getInstance().addMarker(crashFileDir.getName());

        crashFileDir.mkdirs();
        FileUtils.createNativeMarker(crashFileDir);
        // Computed once and captured so memory is collected exactly once: in step 2 for an
        // out-of-memory error, in step 4 otherwise.
        final boolean isOOM = StackTraceUtils.isOutOfMemoryError(throwable);
        // Each processStage returns the CrashData it was given, so fields added in one step remain
        // in the record for the later steps.
        CrashData crashData = CrashCollectorManager.getInstance().collect(CrashType.LAUNCH, null, new BaseCrashCollector.Callback() {

            public long startTime = 0L;

            @Override
            public CrashData processStage(int step, CrashData crashData) {
                startTime = SystemClock.uptimeMillis();
                switch (step) {
                    // Step 0 adds the stack trace, the OOM flag, the crash time and the crash
                    // state counters. throwStack is added only when non-null, and the web flag
                    // only when it is also true.
                    case 0: {
					    
                        crashData.put(StringDecoder.decode("",""), StackTraceUtils.getStackTraceString(throwable));
                        crashData.put(StringDecoder.decode("",""), StringDecoder.decode("",""));
                        crashData.put(StringDecoder.decode("",""), isOOM);
                        crashData.put(StringDecoder.decode("",""), crashTime);
                        crashData.put(StringDecoder.decode("",""), CrashStateHolder.getStateCount());
                        crashData.put(StringDecoder.decode("",""), CrashStateHolder.getStateTime());
                        if (throwStack != null) {
                            crashData.put(StringDecoder.decode("",""), throwStack);
                           
                            crashData.putString(StringDecoder.decode("",""), throwStack);
                            if (fromWeb) {
                                crashData.putString(StringDecoder.decode("",""), String.valueOf(fromWeb)
                                );
                            }
                        }
                        break;
                    }

                    // Step 1 adds process and thread identity and whether the native library is
                    // loaded, then lets registered callbacks see the record built so far.
                    case 1: {
					    
                        crashData.put(StringDecoder.decode("",""), crashTime);
                        crashData.put(StringDecoder.decode("",""), ProcessUtils.isMainProcess(getContext(JavaCrashReporter.this)));
                        crashData.put(StringDecoder.decode("",""), CrashType.JAVA);
                        // An empty name is stored when no thread was supplied.
                        crashData.put(StringDecoder.decode("",""), t != null ? t.getName() : "");
                        crashData.put(StringDecoder.decode("","")
                                , android.os.Process.myTid());

                        crashData.putString(StringDecoder.decode("",""), Npth.hasCrashWhenJavaCrash() ?
                                StringDecoder.decode("","") : StringDecoder.decode("",""));
                        crashData.putString(StringDecoder.decode("",""), NativeImpl.isLoaded() ?
                                StringDecoder.decode("","") : StringDecoder.decode("",""));
                        CrashHandler.getInstance().notifyCallbacks(t, throwable, true, crashData);
                        break;
                    }

                    // Step 3 adds a thread dump taken relative to the current thread's name, plus
                    // the thread info array from the current config.
                    case 3: {
                        JSONObject threadsJson = StackTraceUtils.getThreadsJson(Thread.currentThread().getName());
                        if (threadsJson != null) {
                            crashData.put(StringDecoder.decode("",""), threadsJson);
                        }

                        JSONArray logcat = IdUtils.getThreadInfo(InsightCore.getConfig());
                        crashData.put(StringDecoder.decode("",""), logcat);
                        break;
                    }

                    // Step 2 adds the device id, the event log, the current event and up to 100
                    // queued messages. The last two are read against the same uptime so they share
                    // one reference time.
                    case 2: {
					    
                        if (isOOM) {
                            ProcessUtils.collectMemory(getContext(JavaCrashReporter.this), crashData.toJson());
                        }
                        crashData.put(StringDecoder.decode("",""), DeviceId.getDeviceIdString(getContext(JavaCrashReporter.this)));
                        JSONArray events = EventLogCollector.getInstance().getEvents();
                        long now = SystemClock.uptimeMillis();
                        JSONObject current = EventLogCollector.getInstance().getCurrent(now).toJson();
                        JSONArray messageList = MessageQueueReflector.collectMessages(100, now);
                        crashData.put(StringDecoder.decode("",""), events);
                        crashData.put(StringDecoder.decode("",""), current);
                        crashData.put(StringDecoder.decode("",""), messageList);
                        crashData.putString(StringDecoder.decode("",""), String.valueOf(RuntimeInfo.getState()));
                        // The result of tryMarkOnce is stored as its string form through
                        // concatenation.
                        crashData.putString(StringDecoder.decode("",""), StartupMarker.tryMarkOnce() + "");

                        break;

                    }

                    // Step 4 collects memory for non-OOM crashes, the counterpart of step 2.
                    case 4: {
                        if (!isOOM) {
                            ProcessUtils.collectMemory(getContext(JavaCrashReporter.this), crashData.toJson());
                        }
                        break;
                    }

                    case 5: {
                        crashData.put(StringDecoder.decode("",""), crashType);
                        break;
                    }
                }
                return crashData;
            }

            // Writes a snapshot after a step unless that step's filter flag is set. The file is
            // named from the directory name, a suffix and the step number, so each step gets its
            // own file. Write failures are printed and ignored so later steps still run.
            @Override
            public CrashData processStage(int step, CrashData crashData, boolean isMainProcess) {
                if (!CrashFilter.isFiltered(CrashFilter.toFlag(step))) {
                    try {
                        FileUtils.writeJsonObject(new File(crashFileDir, crashFileDir.getName() + StringDecoder.decode("","") + step),
                                crashData.toJson(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return crashData;
            }

            // Collection errors are dropped without affecting the report.
            @Override
            public void onError(Throwable e) {

            }
        }, true);

        // cost is in milliseconds only if crashTime uses the same wall clock; for example, a crash
        // at 1,000,000 that ends at 1,002,500 gives 2500, and 2 in the seconds field because
        // integer division truncates.
        final long endTime = System.currentTimeMillis();
        long cost = endTime - crashTime;
        // A failure while adding timing fields is reported to ErrorReporter and does not stop the
        // report.
        try {
            crashData.putString(StringDecoder.decode("",""), StringDecoder.decode("",""));
            crashData.putExtra(StringDecoder.decode("",""), String.valueOf(cost));
            crashData.putString(StringDecoder.decode("",""), String.valueOf(cost / 1000));
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(StringDecoder.decode("",""), e);
        }
		if (CrashFilter.isFiltered(4))
		{
			return;
        }
		if (!Npth.isStopUpload() && !CrashFilter.isFiltered(2048))
		{
			return;
        }


    }

    /**
     * Static accessor so the anonymous callback can read the enclosing instance's context.
     */
    public static Context getContext(JavaCrashReporter javaCrashReporter) {
        return javaCrashReporter.context;
    }
}
