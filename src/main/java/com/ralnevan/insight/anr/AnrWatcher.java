/*
 * Gives the ANR report for this process, taken either from the system's process error state or
 * from a log file caught by a FileObserver. getAnrLog first asks ProcessUtils for the error state
 * and formats it when the state belongs to this pid. Otherwise it returns, once, the log that the
 * observer from watchLogFile stored through setPendingLog. All state is static and shared. The
 * last reported state and report time suppress repeats, and fromCache records which source the
 * last report came from.
 */
package com.ralnevan.insight.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.PathResolver;
import com.ralnevan.insight.util.CrashFilter;
import com.ralnevan.insight.util.ProcessUtils;
import com.ralnevan.insight.util.StackTraceUtils;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * ANR监听器
 */
public class AnrWatcher {

    /**
     * The state last reported. An equal state is not reported again until clearLastErrorState sets
     * this to null.
     */
    private static ActivityManager.ProcessErrorStateInfo lastErrorState;

    /**
     * Uptime of the last returned report, or -1 before any. getAnrLog returns null for 5000 ms
     * after it.
     */
    private static long lastReportTime = -1;
    private static FileObserver logObserver;
    /**
     * Log text set from the observer callback. getAnrLog returns it at most once and then clears
     * it.
     */
    private static String pendingLog;
    private static boolean fromCache;

    /**
     * 获取ANR信息，5s内不重复获取
     *
     * @param context
     * @param myPid
     * @return
     */
    public static String getAnrLog(Context context, int myPid) {
        // feature: 过滤开关打开时直接返回
        if (CrashFilter.isFiltered(256)) {
            fromCache = false;
            return StringDecoder.decode("", "");
        }
        long currentTimeMillis = SystemClock.uptimeMillis();
        // Example: a report at uptime 10000 makes every call before uptime 15000 return null,
        // leaving pendingLog and fromCache untouched.
        if (currentTimeMillis - lastReportTime < 5000) {
            return null;
        }
        try {
            // 获取ANR应用进程信息
            ActivityManager.ProcessErrorStateInfo errorState = ProcessUtils.findAnrProcess(context, myPid);

            // Only a state whose pid is this process counts. A null state, another process's state
            // or an exception from the lookup falls through to the cached log.
            if (errorState != null && android.os.Process.myPid() == errorState.pid) {
                //当前ANR进程与前一个ANR进程信息相同时过滤掉，避免重复上报
                if (lastErrorState != null && AnrStateFormatter.isSameState(lastErrorState, errorState)) {
                    return null;
                }
                lastErrorState = errorState;
                // A fresh system state replaces any file log that is still waiting.
                pendingLog = null;
                lastReportTime = SystemClock.uptimeMillis();
                fromCache = false;
                return AnrStateFormatter.format(errorState);
            }
        } catch (Throwable e) {
        }

        if (pendingLog != null) {
            fromCache = true;
            String pl = pendingLog;
            //缓存的日志只返回一次，等下一次监听到文件再更新
            pendingLog = null;
            // A cached log also starts the 5000 ms quiet period.
            lastReportTime = SystemClock.uptimeMillis();
            return pl;
        }
        return null;
    }

    public static String setPendingLog(String log) {
        pendingLog = log;
        return log;
    }

    public static JSONObject getMainThreadStack(boolean includeJava) {
        try {
            // Reads the main thread's stack from the calling thread. Any failure is reported
            // through ErrorReporter and yields null.
            StackTraceElement[] mainThreadStack = Looper.getMainLooper().getThread().getStackTrace();

            JSONObject stackObject = new JSONObject();
            stackObject.put(StringDecoder.decode("", ""), 1);
            stackObject.put(
                    StringDecoder.decode("", ""),
                    StackTraceUtils.formatStackTrace(mainThreadStack)
            );
            return stackObject;
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
        }
        return null;
    }

    public static void watchLogFile(final String path, final PathResolver resolver) {

        // Only one observer is kept in the static field, so any earlier one is stopped before it
        // is replaced.
        if (logObserver != null) {
            logObserver.stopWatching();
        }

        // CLOSE_WRITE and MOVED_TO fire only after a file is fully written or moved into the
        // watched path, so the resolver reads complete files. The callback runs on the
        // FileObserver thread, and an empty file name is ignored.
        logObserver = new FileObserver(path, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO) {
            //文件写入完成或移入目录时读取
            @Override
            public void onEvent(int event, @Nullable String fileName) {
                if (TextUtils.isEmpty(fileName)) {
                    return;
                }
                try {
                    //日志信息通过resolver解析新文件获取
                    AnrWatcher.setPendingLog(resolver.resolve(path, fileName));
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
                }
            }
        };
        logObserver.startWatching();
    }

    public static boolean isFromCache() {
        return fromCache;
    }

    public static void clearLastErrorState() {
        lastErrorState = null;
    }
}
