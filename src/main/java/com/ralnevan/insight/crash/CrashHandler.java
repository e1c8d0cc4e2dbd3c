/*
 * Installs itself as the process-wide default uncaught exception handler, keeps the handler it
 * replaced, and turns each uncaught throwable into a crash record. For each crash, handleCrash
 * writes a crash file into a per-crash directory and builds extra data. It then runs the
 * interceptors, the ignore list and the configured filter, and invokes one callback. An unfiltered
 * crash waits for uploads and for other in-progress crashes, then goes to the previous handler. A
 * filtered crash instead runs afterFiltered hooks and, on the main thread, restarts the looper;
 * any throwable raised there is fed back through the loop in uncaughtException. Static helpers
 * queue custom exceptions or messages onto a background executor as separate records.
 */
package com.ralnevan.insight.crash;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.ralnevan.insight.CrashCallbackExt;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.ICrashFilter;
import com.ralnevan.insight.IOOMCallback;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.entity.CrashEntityBuilder;
import com.ralnevan.insight.event.EventReporter;
import com.ralnevan.insight.net.CrashUploader;
import com.ralnevan.insight.net.LogWriter;
import com.ralnevan.insight.net.ReportReadiness;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.runtime.RuntimeInfo;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.crash.CrashCollectorManager;
import com.ralnevan.insight.util.AppFiles;
import com.ralnevan.insight.util.CrashFileUtils;
import com.ralnevan.insight.util.CrashFilter;
import com.ralnevan.insight.util.DebugLogger;
import com.ralnevan.insight.util.FileUtils;
import com.ralnevan.insight.util.IoUtils;
import com.ralnevan.insight.util.ProcessUtils;
import com.ralnevan.insight.util.StackFilters;
import com.ralnevan.insight.util.StackTraceUtils;

import strings.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily by getInstance; constructing it installs the handler as a side effect.
     */
    private static CrashHandler instance = null;
    /**
     * Handler that was the default before installation, possibly null; unfiltered crashes are
     * forwarded to it after local handling.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Only the keys matter; values are placeholder objects so that hasMarker can test presence.
     */
    private ConcurrentHashMap<String, Object> crashMarkers = new ConcurrentHashMap<>();
    private CrashCallback javaCallback;
    private CrashCallback launchCallback;
    /**
     * Extra data built for the most recent crash; null when the build returned null, which also
     * forces the delayed crash name. It is passed to CrashCallbackExt callbacks.
     */
    private JSONArray extraJson;

    /**
     * Set on the first crash; nothing in this class resets it.
     */
    private static volatile boolean crashing = false;
    /**
     * True only on a thread that entered handleCrash while an earlier crash was already in
     * progress.
     */
    private static volatile ThreadLocal<Boolean> threadCrashFlag = new ThreadLocal<>();

    /**
     * Counts entries into handleCrash; only the filtered path decrements it, so after three
     * unfiltered entries further crashes are dropped unless filter bit 65536 is set.
     */
    private volatile int nestLevel = 0;
    /**
     * Number of crashes currently being handled; waitForPendingCrashes removes its own entry and
     * waits for the rest to reach zero.
     */
    private volatile int pendingCount = 0;

    private ConcurrentHashMap<String, Object> pendingFiles = new ConcurrentHashMap<>();

    private static ArrayList<CrashInterceptor> interceptors = new ArrayList<>();

    private CrashHandler() {
        installHandler();
    }

    /**
     * ORs every interceptor's result together, so results 1 and 2 give 3, whose low bit marks the
     * crash as filtered. A throwing interceptor is reported and skipped, while a failed list
     * access ends the loop.
     */
    private static int runInterceptors(Throwable throwable, Thread thread) {
        int result = 0;
        for (int i = 0; i < interceptors.size(); i++) {
            CrashInterceptor interceptor = null;
            try {
                interceptor = interceptors.get(i);
            } catch (Throwable ignore) {
                break;
            }
            try {
                result |= interceptor.intercept(throwable, thread);
            } catch (Throwable e) {
                ErrorReporter.getInstance().report(Strings.bytesDecode("", ""), e);
            }
        }
        return result;
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * @param crashFile Crash保存文件的文件句柄
     * @param isOOM Crash是否是OOM导致
     * @param throwable Java Throwable
     * @param crashUUID 当前Crash的目录名
     * @param crashThread 发生Crash的线程句柄
     * @param useNative 是否使用底层Native方式保存Crash
     * @return 写入堆栈时得到的摘要，失败时为 null
     */
    private String writeCrashFile(File crashFile, boolean isOOM, Throwable throwable, String crashUUID, Thread crashThread, boolean useNative) {


        String md5 = null;
        String path = crashFile.getAbsolutePath();
        // Recorded before writing so the file is tracked even if writing fails; handleCrash clears
        // this map when filter bit 1 is set.
        pendingFiles.put(crashFile.getName(), crashFile);
        try {
            // Directory creation, file creation and native registration failures are ignored, so
            // writing is still attempted.
            crashFile.getParentFile().mkdirs();
            crashFile.createNewFile();


            NativeImpl.registerCrashFile(path);
        } catch (Throwable ignored) {
        }
        // handleCrash passes isOOMLowMemory here, so only low-memory OOM crashes take the native
        // descriptor path, which never computes a digest and returns null.
        if (useNative) {


            // 调用Native函数打开Crash文件
            int fd = NativeImpl.openFile(path);
            // A non-positive descriptor means nothing is written and the method returns null.
            if (fd > 0) {

                try {
                    // 写进程名称
                    NativeImpl.writeFile(fd, ProcessUtils.getProcessName(InsightCore.getContext()));
                    // 写换行符
                    NativeImpl.writeFile(fd, "\n");


                    // 写错误信息
                    NativeImpl.writeFile(fd, throwable.getMessage());
                    // 写换行符
                    NativeImpl.writeFile(fd, "\n");
                    // 写异常类型
                    NativeImpl.writeFile(fd, throwable.getClass().getName());
                    // The fixed separator and message are appended only when a message exists;
                    // otherwise the line holds just the class name.
                    if (throwable.getMessage() != null) {
                        NativeImpl.writeFile(fd, Strings.bytesDecode("", ""));
                        NativeImpl.writeFile(fd, throwable.getMessage());
                    }
                    // 写换行符
                    NativeImpl.writeFile(fd, "\n");


                    // 写当前exception 所在thread 名称
                    NativeImpl.writeFile(fd, crashThread.getName());
                    // 写换行符
                    NativeImpl.writeFile(fd, "\n");
                } catch (Throwable ignore) {
                }

                // Kept in its own try so a failure while writing the header lines still lets the
                // separator and native stack trace be written.
                try {
                    NativeImpl.writeFile(fd, Strings.bytesDecode("",
                            ""));
                    NativeImpl.writeFile(fd, "\n");
                } catch (Throwable ignore) {
                }
                StackTraceUtils.printNativeTrace(throwable, fd);
                NativeImpl.closeFile(fd);
            }
        } else {
            // Opened in append mode, so anything already in the file is kept.
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(crashFile, true);
            } catch (Throwable ignore) {
                // If the stream cannot be opened, nothing is written and the digest stays null.
                return md5;
            }

            try {


                // 写进程名称
                if (CrashFilter.isFiltered(32768)) {
                    throw new RuntimeException(Strings.bytesDecode("", ""));
                }
                fos.write((ProcessUtils.getProcessName(InsightCore.getContext()) + '\n').getBytes());
                // 写错误信息
                fos.write((throwable.getMessage() + '\n').getBytes());
                // 写异常类型
                fos.write((throwable + "\n").getBytes());
                // 写当前异常所在线程
                fos.write((crashThread.getName() + '\n').getBytes());
            } catch (Throwable ignore) {
            }

            // Fixed separator line written between the header lines and the stack trace.
            try {
                fos.write(Strings.bytesDecode("",
                        "").getBytes());
            } catch (Throwable ignore) {
            }

            // Bit 8192 forces the printStackTrace fallback; bit 16384 additionally forces the last
            // fallback that writes both caught exceptions.
            try {
                if (CrashFilter.isFiltered(8192)) {
                    throw new RuntimeException(Strings.bytesDecode("", ""));
                }
                // 写Java异常信息，主线程只写到第一个匹配行之前
                md5 = StackTraceUtils.dumpWithDigest(throwable, crashThread, new PrintStream(fos), (Looper.getMainLooper() == Looper.myLooper() ? new StackFilters.Filter() {
                    // Once set, the flag stays true, so the matching line and every later line are
                    // rejected.
                    public boolean bs = false;

                    @Override
                    public boolean accept(String line) {
                        if (!bs && line.contains(Strings.bytesDecode("", ""))) {
                            bs = true;
                        }
                        return !bs;
                    }
                } : new StackFilters.Filter()));
                // Closed here on success; the close at the end of the branch covers the failure
                // paths, and a second close is quiet.
                IoUtils.closeQuietly(fos);
            } catch (Throwable e) {
                try {
                    if (CrashFilter.isFiltered(16384)) {
                        throw new RuntimeException(Strings.bytesDecode("", ""));
                    }
                    throwable.printStackTrace(new PrintStream(fos));
                } catch (Throwable e1) {
                    try {
                        fos.write(Strings.bytesDecode("",
                                "").getBytes());
                        // 写异常的信息
                        fos.write((e + "\n").getBytes());
                        fos.write((e1 + "\n").getBytes());
                    } catch (Throwable ignore) {
                    }
                }
            }

            IoUtils.closeQuietly(fos);
        }

        // Holds the digest from dumpWithDigest, or null for the native path and for any failure
        // before it.
        return md5;
    }

    /**
     * Handles one crash.
     *
     * @param crashThread the crashed thread
     * @param throwable the uncaught throwable
     * @return a throwable that still needs handling, or null
     */
    private Throwable handleCrash(Thread crashThread, Throwable throwable) {
        // Stops runaway recursion: once three entries are still counted, the fourth returns null,
        // ending the loop in uncaughtException, unless bit 65536 is set.
        if (nestLevel >= 3 && !CrashFilter.isFiltered(65536)) {
            return null;
        }
        // Both counters rise before any work; the unfiltered path lowers pendingCount in
        // waitForPendingCrashes but leaves nestLevel raised.
        nestLevel++;
        pendingCount++;
        String crashName = "";
        // A crash arriving while another is in progress marks the current thread for
        // isCrashingThread.
        if (crashing) {
            threadCrashFlag.set(true);
        }
        crashing = true;
        final long crashTime = System.currentTimeMillis();
        // Chooses LAUNCH over JAVA for the directory name, event, callback and OOM notifications.
        boolean isLaunchCrash = isLaunching(crashTime);
        boolean isOOM = false;
        boolean isOOMLowMemory = false;
        // If classification throws, both OOM flags stay false and the crash is treated as
        // ordinary.
        try {
            if (StackTraceUtils.isOutOfMemoryError(throwable)) {
                isOOM = true;
                if (StackTraceUtils.isLowMemoryMessage(throwable)) {
                    isOOMLowMemory = true;
                }
            }
        } catch (Throwable ignore) {
        }
        File crashFile = null;
        File crashDir = null;
        String md5 = null;
        boolean shouldBeFiltered = false;
        boolean needDelayUpload = false;
        boolean hasPermission = false;

        try {
            // Built with the last argument false; it is rebuilt with true below when the crash
            // must be delayed.
            crashName = InsightCore.createName(crashTime, isLaunchCrash ? CrashType.LAUNCH : CrashType.JAVA, isOOM, false);
            crashDir = new File(AppFiles.getDataFile(InsightCore.getContext()), crashName);
            crashFile = new File(crashDir, Strings.bytesDecode("", ""));
            md5 = writeCrashFile(crashFile, isOOM, throwable, crashName, crashThread, isOOMLowMemory);

            // 拦截器返回值的最低位表示过滤此次Crash
            if ((runInterceptors(throwable, crashThread) & 1) != 0 || (md5 != null && InsightCore.getCrashConfig().isCrashIgnored(md5))) {
                shouldBeFiltered = true;
            }

            // The assignment inside the expression also stores extraJson for the OOM callbacks; a
            // null build result or a filtered crash selects the delayed name.
            needDelayUpload = (extraJson = CrashEntityBuilder.build(throwable, crashThread, crashDir)) == null || shouldBeFiltered;

            if (needDelayUpload) {
                crashName = InsightCore.createName(crashTime, isLaunchCrash ? CrashType.LAUNCH : CrashType.JAVA, isOOM, true);
                File dst = new File(AppFiles.getDataFile(InsightCore.getContext()), crashName);
                // crashFile is pointed into the renamed directory so callbacks receive the new
                // path.
                crashDir.renameTo(dst);
                crashFile = new File(dst, Strings.bytesDecode("", ""));
            }

            CrashFileUtils.dumpLogcatState();
            CrashUploader.getInstance().scheduleDelayedSend();

            // When permission is granted, low-memory OOM callbacks run here before the other
            // callbacks; otherwise they run in the finally block after handling.
            hasPermission = checkUploadPermission();
            if (isOOMLowMemory && hasPermission) {
                notifyOomCallbacks(crashThread, throwable, isLaunchCrash, crashTime);
            }
            if (CrashFilter.isFiltered(1)) {
                pendingFiles.clear();
            }
            CrashType crashType = isLaunchCrash ? CrashType.LAUNCH : CrashType.JAVA;
            DebugLogger.logValue(Strings.bytesDecode("", "") + isLaunchCrash);
            EventReporter.getInstance().report(crashType, crashTime, crashName);
            // The event is reported before this check, so the configured filter only suppresses
            // the callbacks.
            if (shouldHandleCrash(crashThread, throwable)) {
                // Run callbacks here.
                if (launchCallback != null && isLaunchCrash && launchCallback.shouldHandle(throwable)) {
                    launchCallback.onCrash(crashTime, crashThread, throwable, crashName, crashFile, md5, shouldBeFiltered);
                    DebugLogger.logValue(Strings.bytesDecode("", "") + throwable.toString());
                } else if (javaCallback != null && javaCallback.shouldHandle(throwable)) {
                    javaCallback.onCrash(crashTime, crashThread, throwable, crashName, crashFile, md5, shouldBeFiltered);
                    DebugLogger.logValue(Strings.bytesDecode("", "") + throwable.toString());
                }
            }

        } catch (Throwable throwable1) {
            // Failures during handling are logged unless they are themselves OOM errors; control
            // still reaches the finally block.
            if (!StackTraceUtils.isOutOfMemoryError(throwable1)) {
                DebugLogger.logError(throwable1);
            }
        } finally {
            // A filtered crash skips the previous handler. The return here overrides the later
            // null, so a throwable from dispatchAfterCrash is handled again by uncaughtException.
            if (shouldBeFiltered) {
                synchronized (this) {
                    pendingCount--;
                    nestLevel--;
                }
                return dispatchAfterCrash(throwable, crashThread);
            }
            // Unfiltered path: wait up to ten seconds for uploads, then up to ten seconds for
            // other crashes, then forward; failures are ignored, and null ends the loop.
            try {
                if (isOOMLowMemory && !hasPermission) {
                    notifyOomCallbacks(crashThread, throwable, isLaunchCrash, crashTime);
                }
                waitForUploadReady();
                waitForPendingCrashes();
                passToDefaultHandler(crashThread, throwable);
            } catch (Throwable ignore) {
            }
        }

        return null;
    }

    /**
     * Extended callbacks also receive extraJson; a throwing callback is logged and the remaining
     * callbacks still run.
     */
    private void notifyOomCallbacks(Thread crashThread, Throwable throwable, boolean isLaunchCrash, long crashTime) {
        List<IOOMCallback> oomCallbacks = CallbackRegistry.getInstance().getOomCallbacks();
        CrashType crashType = isLaunchCrash ? CrashType.LAUNCH : CrashType.JAVA;
        for (IOOMCallback callback : oomCallbacks) {
            try {
                if (callback instanceof CrashCallbackExt) {
                    ((CrashCallbackExt) (callback))
                            .onCrash(crashType, throwable, crashThread, crashTime, extraJson);
                } else {
                    callback.onCrash(crashType, throwable, crashThread, crashTime);
                }
            } catch (Throwable throwable1) {
                DebugLogger.logErrorDetail(throwable1);
            }
        }
    }

    /**
     * A null throwable is ignored. The record is built on the executor, and a collector returning
     * null drops it before it is saved.
     */
    public static void reportCustomException(final Throwable throwable) {
        if (throwable == null) {
            return;
        }
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context context = InsightCore.getContext();
                        CrashData data = CrashData.create(System.currentTimeMillis(), context, null, throwable);
                        data.put(Strings.bytesDecode("", ""), 1);
                        data = CrashCollectorManager.getInstance().collect(CrashType.CUSTOM_JAVA, data);
                        if (data != null) {
                            LogWriter.getInstance().saveAsync(data.toJson());
                        }
                    } catch (Throwable ignore) {
                    }

                }
            });
        } catch (Throwable ignore) {
        }
    }

    /**
     * A crash counts as a launch crash when ForegroundChecker.isForeground returns true for the
     * crash time.
     */
    public static boolean isLaunching(long time) {
        return ForegroundChecker.isForeground(time);
    }

    /**
     * The first afterFiltered hook that throws stops the loop, and its exception becomes the next
     * crash to handle. On the main thread, Looper.loop is re-entered so the thread keeps
     * processing messages; an exception escaping it is returned for handling.
     */
    private static Throwable dispatchAfterCrash(Throwable throwable, Thread crashThread) {
        for (int i = 0; i < interceptors.size(); i++) {
            CrashInterceptor interceptor = null;
            try {
                interceptor = interceptors.get(i);
            } catch (Throwable ignore) {
                break;
            }
            try {
                interceptor.afterFiltered(throwable, crashThread);
            } catch (Throwable e) {
                return e;
            }
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                return e;
            }
            return null;
        } else {
            return null;
        }
    }

    public static boolean isCrashing() {
        return crashing;
    }

    /**
     * With no configured filter, or a filter that throws, the crash is handled.
     */
    private boolean shouldHandleCrash(Thread crashThread, Throwable throwable) {
        ICrashFilter filter = InsightCore.getConfig().getFilter();
        boolean shouldHandle = true;
        if (filter != null) {
            try {
                shouldHandle = filter.onJavaCrashFilter(throwable, crashThread);
            } catch (Throwable ignore) {
            }
        }
        return shouldHandle;
    }

    /**
     * Same flow as reportCustomException, but the record holds only the message instead of a
     * throwable.
     */
    public static void reportCustomError(final String message) {
        if (message == null) {
            return;
        }
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        CrashData data = new CrashData();
                        data.put(Strings.bytesDecode("", ""), message);
                        data.put(Strings.bytesDecode("", ""), 1);
                        data = CrashCollectorManager.getInstance().collect(CrashType.CUSTOM_JAVA, data);
                        if (data != null) {
                            LogWriter.getInstance().saveAsync(data.toJson());
                        }
                    } catch (Throwable ignore) {
                    }
                }
            });
        } catch (Throwable ignore) {
        }
    }

    /**
     * Skipped when there is no previous handler, when it is this handler (which would re-enter
     * it), or when bit 512 is set.
     */
    private void passToDefaultHandler(Thread crashThread, Throwable throwable) {
        if (defaultHandler != null && defaultHandler != this) {
            if (CrashFilter.isFiltered(512)) {
                return;
            }
            defaultHandler.uncaughtException(crashThread, throwable);
        }
    }

    public static boolean isCrashingThread() {
        Boolean flag = threadCrashFlag.get();
        return flag != null && flag;
    }

    /**
     * The previous handler is only recorded when it is not this instance, so this handler never
     * becomes its own delegate.
     */
    private void installHandler() {
        Thread.UncaughtExceptionHandler originHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (originHandler != this) {
            defaultHandler = originHandler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }


    /**
     * Removes this crash from the count, then polls every 50 ms for up to 10 seconds. For example,
     * with two concurrent crashes the first drops the count to 1 and waits until the second
     * finishes.
     */
    private void waitForPendingCrashes() {
        synchronized (this) {
            pendingCount--;
        }
        long current = SystemClock.uptimeMillis();
        while (pendingCount != 0) {
            if (SystemClock.uptimeMillis() - current < 10000) {
                SystemClock.sleep(50);
            } else {
                break;
            }
        }
    }

    /**
     * Returns at once when both the crash data and cache directories are empty; otherwise polls
     * every 500 ms until ReportReadiness reports ready or ten seconds pass.
     */
    private void waitForUploadReady() {
        File crashDir = AppFiles.getDataFile(InsightCore.getContext());
        File cacheDir = AppFiles.getCacheDir();

        if (FileUtils.isDirEmpty(crashDir) && FileUtils.isDirEmpty(cacheDir)) {
            return;
        }

        long current = SystemClock.uptimeMillis();
        while (!ReportReadiness.isReady() && SystemClock.uptimeMillis() - current < 10000) {
            try {
                SystemClock.sleep(500);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * True only when checkPermissions returns exactly 1 for the two requested permissions.
     */
    private boolean checkUploadPermission() {
        int res = RuntimeInfo.checkPermissions(new String[]{Strings.bytesDecode("", ""),
                Strings.bytesDecode("", "")});
        return res == 1;
    }

    public void setLaunchCallback(CrashCallback launchCallback) {
        this.launchCallback = launchCallback;
    }

    public void addMarker(String key) {
        crashMarkers.put(key, new Object());
    }

    /**
     * Chooses the launch or Java callback list by isLaunch. Each callback's elapsed time is
     * recorded in crashData under a fixed prefix plus its class name, even when it throws; for
     * example, a callback taking 120 ms stores "120".
     */
    public void notifyCallbacks(Thread t, Throwable throwable, boolean isLaunch, CrashData crashData) {
        List<ICrashCallback> callbacks;
        CrashType crashType;
        if (isLaunch) {
            callbacks = CallbackRegistry.getInstance().getLaunchCallbacks();
            crashType = CrashType.LAUNCH;
        } else {
            callbacks = CallbackRegistry.getInstance().getJavaCallbacks();
            crashType = CrashType.JAVA;
        }
        for (ICrashCallback callback : callbacks) {
            long cost = SystemClock.uptimeMillis();
            try {

                if (callback instanceof CrashCallbackExt) {
                    ((CrashCallbackExt) (callback))
                            .onCrash(crashType, StackTraceUtils.getStackTraceString(throwable), t, extraJson);
                } else {
                    callback.onCrash(crashType,
                            StackTraceUtils.getStackTraceString(throwable), t);
                }

                crashData.putExtra(Strings.bytesDecode("", "")
                        + callback.getClass().getName(),
                        String.valueOf(SystemClock.uptimeMillis() - cost));
            } catch (Throwable throwable1) {
                DebugLogger.logErrorDetail(throwable1);
                // Record the cost even if exception happened.
                crashData.putExtra(Strings.bytesDecode("", "")
                        + callback.getClass().getName(),
                        String.valueOf(SystemClock.uptimeMillis() - cost));
            }
        }
    }

    public void setJavaCallback(CrashCallback javaCallback) {
        this.javaCallback = javaCallback;
    }

    public boolean hasMarker(String marker) {
        return crashMarkers.containsKey(marker);
    }

    @Override
    public void uncaughtException(Thread crashThread, Throwable throwable) {
        do {
            throwable = handleCrash(crashThread, throwable);
        } while (throwable != null);
    }


}
