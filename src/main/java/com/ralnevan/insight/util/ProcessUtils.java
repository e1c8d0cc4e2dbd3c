/*
 * Collects process facts for crash and ANR reports: the current process name, whether this is the
 * main or the foreground process, memory statistics written into a JSON object, and two static
 * fields read by reflection from a class named after the package. The process name, the reflected
 * fields and the looked-up class are cached in static fields, so later calls skip the system
 * queries. collectMemory fills its target with three nested groups in order: Debug memory, system
 * memory, then native and runtime heap. findAnrProcess polls ActivityManager for a not-responding
 * entry for this pid.
 */
package com.ralnevan.insight.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralnevan.insight.anr.ThreadPoolConfig;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.runtime.crash.CrashStateHolder;

public final class ProcessUtils {
    /**
     * Can be set directly through setProcessName. getProcessName stores an empty string when every
     * lookup fails, and because an empty value counts as unset it is looked up again on the next
     * call.
     */
    private static String processName;
    private static Field channelField;
    private static Field buildNumberField;
    private static Class<?> configClass;
    private static boolean classLookupDone;

    /**
     * Converts a kilobyte count to bytes, multiplying in long to avoid int overflow. A negative
     * input becomes 0, and for example 2048 gives 2,097,152.
     */
    private static long toBytes(int kb) {
        if (kb < 0) {
            return 0L;
        }
        return kb * 1024L;
    }

    /**
     * Queries up to retryCount times, sleeping 200 ms between attempts, so retryCount 5 means at
     * most 5 queries and 4 sleeps, about 800 ms of waiting. It returns null when the service is
     * missing, when retryCount is zero or less, or early when ThreadPoolConfig reports stopped.
     */
    public static ActivityManager.ProcessErrorStateInfo findAnrProcess(Context context, int retryCount) {
        ActivityManager am = (ActivityManager) context.getSystemService(com.ralnevan.insight.util.Lookup.decode("", ""));
        if (am == null) {
            return null;
        }
        int currentPid = android.os.Process.myPid();
        int attempt = 0;
        while (attempt < retryCount) {
            List<ActivityManager.ProcessErrorStateInfo> errors = am.getProcessesInErrorState();
            if (errors != null) {
                for (ActivityManager.ProcessErrorStateInfo error : errors) {
                    if (error.pid == currentPid && error.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return error;
                    }
                }
            }
            attempt++;
            // Returning here avoids a useless sleep after the last attempt.
            if (attempt == retryCount) {
                return null;
            }
            if (ThreadPoolConfig.isStopped()) {
                return null;
            }
            SystemClock.sleep(200L);
        }
        return null;
    }

    private static String readProcessStatus() {
        BufferedReader reader = null;
        String status;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(com.ralnevan.insight.util.Lookup.decode("", "") + android.os.Process.myPid() + com.ralnevan.insight.util.Lookup.decode("", "")), com.ralnevan.insight.util.Lookup.decode("", "")));
            StringBuilder builder = new StringBuilder();
            int b;
            // Reads one character at a time until end of stream or a zero character, so the text
            // stops at the first NUL. Any Throwable gives null.
            while ((b = reader.read()) > 0) {
                builder.append((char) b);
            }
            status = builder.toString();
        } catch (Throwable ignored) {
            IoUtils.closeQuietly(reader);
            return null;
        }
        IoUtils.closeQuietly(reader);
        return status;
    }

    public static void collectMemory(Context context, JSONObject target) {
        try {
            // Failures are caught only here, so an exception in one step skips the later steps but
            // keeps any groups already added to target.
            putMemoryInfo(target);
            ActivityManager am = (ActivityManager) context.getSystemService(com.ralnevan.insight.util.Lookup.decode("", ""));
            if (am != null) {
                putSystemMemory(target, am);
            }
            // Called even when am is null; in that case the two memory-class values are left out.
            putNativeAndRuntimeMemory(target, am);
        } catch (Throwable ignored) {
        }
    }

    public static void setProcessName(String name) {
        processName = name;
    }

    private static void putMemoryInfo(JSONObject out) throws JSONException {
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfo);
        JSONObject memJson = new JSONObject();
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.dalvikPrivateDirty));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.dalvikPss));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.dalvikSharedDirty));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.nativePrivateDirty));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.nativePss));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.nativeSharedDirty));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.otherPrivateDirty));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.otherPss));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.otherSharedDirty));
        // getMemoryStat exists from API 23. Its string is parsed as a kilobyte int, and a parse
        // failure drops only this entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String memoryStat = memInfo.getMemoryStat(com.ralnevan.insight.util.Lookup.decode("", ""));
                if (!TextUtils.isEmpty(memoryStat)) {
                    memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(Integer.parseInt(memoryStat)));
                }
            } catch (Throwable ignored) {
            }
        }
        // Three of the totals come from EventLogger helpers rather than directly from MemoryInfo;
        // every value goes through toBytes.
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(EventLogger.getTotalPrivateClean(memInfo)));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.getTotalPrivateDirty()));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.getTotalPss()));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(EventLogger.getTotalSharedClean(memInfo)));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(memInfo.getTotalSharedDirty()));
        memJson.put(com.ralnevan.insight.util.Lookup.decode("", ""), toBytes(EventLogger.getTotalSwappablePss(memInfo)));
        out.put(com.ralnevan.insight.util.Lookup.decode("", ""), memJson);
    }

    private static void putNativeAndRuntimeMemory(JSONObject out, ActivityManager am) throws JSONException {
        JSONObject nativeInfo = new JSONObject();
        long nativeAlloc = Debug.getNativeHeapAllocatedSize();
        // Flags whether native allocation is above 204800 KiB, which is 209,715,200 bytes (200
        // MiB).
        CrashData.addEntry(out, com.ralnevan.insight.util.Lookup.decode("", ""), com.ralnevan.insight.util.Lookup.decode("", ""), String.valueOf(nativeAlloc > 204800L * 1024L));
        nativeInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), Debug.getNativeHeapSize());
        nativeInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), Debug.getNativeHeapAllocatedSize());
        nativeInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), Debug.getNativeHeapFreeSize());
        Runtime runtime = Runtime.getRuntime();
        long max = runtime.maxMemory();
        long free = runtime.freeMemory();
        long total = runtime.totalMemory();
        nativeInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), max);
        nativeInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), free);
        nativeInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), total);
        // Flags the Java heap as nearly full when used memory (total minus free) is above 95% of
        // max. For example, a max of 256 MiB gives a threshold of about 243.2 MiB.
        CrashData.addEntry(out, com.ralnevan.insight.util.Lookup.decode("", ""), com.ralnevan.insight.util.Lookup.decode("", ""), String.valueOf(total - free > 0.95F * max));
        if (am != null) {
            nativeInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), am.getMemoryClass());
            nativeInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), am.getLargeMemoryClass());
        }
        out.put(com.ralnevan.insight.util.Lookup.decode("", ""), nativeInfo);
    }

    public static boolean isAppForeground(Context context) {
        if (context == null) {
            // A true cached state from CrashStateHolder wins at once. Only a false state with a
            // non-null context falls through to asking ActivityManager.
            return CrashStateHolder.getInstance().isForeground();
        }
        if (CrashStateHolder.getInstance().isForeground()) {
            return true;
        }
        return isForeground(context);
    }

    private static void putSystemMemory(JSONObject out, ActivityManager am) throws JSONException {
        JSONObject sysInfo = new JSONObject();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        sysInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), mi.availMem);
        sysInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), mi.lowMemory);
        sysInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), mi.threshold);
        sysInfo.put(com.ralnevan.insight.util.Lookup.decode("", ""), SystemMemory.getTotalMemory(mi));
        out.put(com.ralnevan.insight.util.Lookup.decode("", ""), sysInfo);
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // A name containing the marker is never main. Otherwise the name must equal the package
        // name or the application's declared process name, and a null name gives false.
        if (name != null && name.contains(com.ralnevan.insight.util.Lookup.decode("", ""))) {
            return false;
        }
        if (name != null && name.equals(context.getPackageName())) {
            return true;
        }
        if (name != null && name.equals(context.getApplicationInfo().processName)) {
            return true;
        }
        return false;
    }

    public static String getProcessName(Context context) {
        // Sources are tried in order: the cached value, the running-process entry matching this
        // pid, then readProcessStatus. A null process list throws inside the try and falls through
        // to the status read.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(com.ralnevan.insight.util.Lookup.decode("", ""));
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo info : procList) {
                    if (info.pid == pid) {
                        return processName = info.processName;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        processName = readProcessStatus();
        if (processName == null) {
            processName = "";
        }
        return processName;
    }

    public static String getFieldString(Context context) {
        Class<?> clazz = getConfigClass(context);
        if (channelField == null && clazz != null) {
            try {
                // The Field is resolved once and reused. A missing field leaves it null, so the
                // lookup is repeated on each call while the class exists.
                channelField = clazz.getDeclaredField(com.ralnevan.insight.util.Lookup.decode("", ""));
            } catch (NoSuchFieldException ignored) {
            }
        }
        if (channelField != null) {
            try {
                // Reads the static value, hence get(null). A null value becomes the text "null"
                // through String.valueOf, and any access failure gives an empty string.
                return String.valueOf(channelField.get(null));
            } catch (Throwable ignored) {
                return "";
            }
        }
        return "";
    }

    public static int getFieldInt(Context context) {
        Class<?> clazz = getConfigClass(context);
        if (buildNumberField == null && clazz != null) {
            try {
                buildNumberField = clazz.getDeclaredField(com.ralnevan.insight.util.Lookup.decode("", ""));
            } catch (NoSuchFieldException ignored) {
            }
        }
        if (buildNumberField != null) {
            try {
                // The cast unboxes to int. A wrong type, a null value or an access error is
                // swallowed and -1 is returned.
                return (int) buildNumberField.get(null);
            } catch (Throwable ignored) {
            }
        }
        return -1;
    }

    private static boolean isForeground(Context context) {
        String pkg = context.getPackageName();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(com.ralnevan.insight.util.Lookup.decode("", ""));
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
            if (procList == null) {
                return false;
            }
            // Only the first process with foreground importance is examined, and only the first
            // name in its package list is compared with this package.
            for (ActivityManager.RunningAppProcessInfo info : procList) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return pkg.equals(info.pkgList[0]);
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    // Looked up once; a missing class is not retried.
    private static Class<?> getConfigClass(Context context) {
        if (configClass == null && !classLookupDone) {
            try {
                // The class name is the package name plus a fixed suffix.
                configClass = Class.forName(context.getPackageName() + com.ralnevan.insight.util.Lookup.decode("", ""));
            } catch (ClassNotFoundException ignored) {
            }
            classLookupDone = true;
        }
        return configClass;
    }
}
