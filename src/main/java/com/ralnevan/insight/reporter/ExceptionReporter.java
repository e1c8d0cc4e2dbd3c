/*
 * Turns a throwable, or a given stack trace, into a CrashData record, adds optional custom fields
 * as JSON, hands the record to CrashCollectorManager under CrashType.ENSURE and queues it on
 * ReportBatcher. Some public entry points run on the caller's thread, while the async variants
 * post the work to TaskExecutor and silently drop it if scheduling throws. Throwable reports go
 * through dispatchCrash, which uses the throwable's first frame and its full trace string.
 * Stack-trace reports go through recordStackTrace, which starts at a chosen frame. Errors inside
 * either recording path are logged by DebugLogger rather than thrown.
 */
package com.ralnevan.insight.reporter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.entity.CrashEntityBuilder;
import com.ralnevan.insight.net.ReportBatcher;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.crash.CrashCollectorManager;
import com.ralnevan.insight.util.DebugLogger;
import com.ralnevan.insight.util.StackTraceUtils;

import java.util.Map;

import org.json.JSONObject;

public final class ExceptionReporter {

    @Nullable
    private static String buildStackTrace(StackTraceElement[] stackTraceElements, int skipDepth) {
        // Appends every frame from skipDepth to the end through StackTraceUtils.appendFrame; with
        // 10 frames and skipDepth 3 it writes frames 3 to 9. A null or empty array yields null.
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = skipDepth; i < stackTraceElements.length; i++) {
                StackTraceElement frame = stackTraceElements[i];
                StackTraceUtils.appendFrame(frame, builder);
            }
            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * Records on the caller's thread; the last argument reaches dispatchCrash as its bid, through
     * recordCrash.
     */
    public static void reportEnsure(Object targetObj, Throwable throwable, String endLabel, boolean syncUpload, Map customData, String crashExType) {
        recordCrash(targetObj, throwable, endLabel, syncUpload, customData, crashExType);
    }


    public static void reportEnsureAsync(final Object targetObj, final Throwable throwable, final String endLabel, final boolean syncUpload,
                                         final Map<String, String> customData,
                                         final String crashExType,
                                         @NonNull final String bid) {

        try {
            // Keeps crashExType and bid as given; if execute throws, the report is dropped without
            // a log.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    recordCrashDetails(targetObj, throwable, endLabel, syncUpload, customData, crashExType, bid);
                }
            });
        } catch (Throwable throwable1) {
        }
    }

    public static void reportThrowable(Throwable throwable, String endLabel, boolean syncUpload) {
        // Supplies a fixed bid for callers that give none.
        reportThrowableWithTag(throwable, endLabel, syncUpload, a2.a_2.k("", ""));
    }

    public static void reportThrowableWithTag(Throwable throwable, String endLabel, boolean syncUpload, @NonNull String bid) {

        // No custom data; the work still runs on TaskExecutor, and syncUpload only ends up inside
        // the record.
        reportThrowableAsync(throwable, endLabel, syncUpload, null, bid);
    }

    /**
     * @param throwable  throwable 发生异常的信息
     * @param customData 自定义字段
     */
    public static void reportThrowableAsync(final Throwable throwable, final String endLabel, final boolean syncUpload, final Map<String, String> customData, @NonNull final String bid) {
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // bid goes into the crashExType slot, which recordCrash forwards as
                    // dispatchCrash's bid; targetObj is null, so no entity is attached.
                    reportEnsure(null, throwable, endLabel, syncUpload, customData, bid);
                }
            });
        } catch (Throwable throwable1) {

        }
    }

    private static void addExtraJson(Map<String, String> map, CrashData record) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null map adds nothing, while a non-null map, even an empty one, is stored as one
            // JSON object under a fixed key; a JSON error leaves the record without that field.
            if (map != null) {
                for (String key : map.keySet()) {
                    jsonObject.put(key, map.get(key));
                }
                record.put(a2.a_2.k("", ""), jsonObject);
            }
        } catch (Throwable throwable) {
        }
    }

    public static void reportStackTrace(StackTraceElement[] stackTrace, int skipDepth, String endLabel, String crashExType, String bid, final Map customData) {
        // Records on the caller's thread, with the caller choosing bid.
        recordStackTrace(stackTrace, skipDepth, endLabel, crashExType, bid, customData);
    }

    /**
     * 上传指定的堆栈,非当前堆栈。
     *
     * @param stackTrace 指定需要上传的堆栈
     * @param skipDepth  从需要上传的堆栈的哪一帧开始上传
     * @param customData 需要携带的自定义参数
     */
    public static void reportStackTraceAsync(final StackTraceElement[] stackTrace, final int skipDepth, @Nullable String endLabel, String crashExType, final Map<String, String> customData) {
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Supplies a fixed bid because this entry point takes none.
                    reportStackTrace(stackTrace, skipDepth, endLabel, crashExType, a2.a_2.k("", ""), customData);
                }
            });
        } catch (Throwable throwable1) {
        }
    }

    /**
     * @param throwable   发生异常的信息
     * @param customData  自定义字段
     */
    private static void recordCrash(Object targetObj, Throwable throwable, String endLabel, boolean syncUpload, Map<String, String> customData, @NonNull String crashExType) {
        // The argument roles shift here: the fixed string becomes dispatchCrash's crashExType, and
        // this method's crashExType becomes its bid.
        dispatchCrash(targetObj, throwable, endLabel, syncUpload, customData, a2.a_2.k("", ""), crashExType);
    }

    public static void recordCrashDetails(Object targetObj, Throwable throwable, String endLabel, boolean syncUpload, Map<String, String> customData, String crashExType, String bid) {
        dispatchCrash(targetObj, throwable, endLabel, syncUpload, customData, crashExType, bid);
    }

    /**
     * 从指定的堆栈获取堆栈数据
     *
     * @param stackTrace 指定需要上传的堆栈
     * @param skipDepth  从需要上传的堆栈的哪一帧开始上传
     * @param customData 需要携带的自定义参数
     */
    private static void recordStackTrace(StackTraceElement[] stackTrace, int skipDepth, @Nullable final String endLabel, String crashExType, @NonNull String bid, Map<String, String> customData) {
        try {
            // Requires at least skipDepth + 2 frames, so with skipDepth 2 an array of 3 frames is
            // rejected and one of 4 passes. A negative skipDepth throws on the index below, and
            // the catch logs it.
            if (stackTrace == null || stackTrace.length <= skipDepth + 1) {
                return;
            }
            StackTraceElement topStack = stackTrace[skipDepth];
            if (null == topStack) return;
            String stackValue = buildStackTrace(stackTrace, skipDepth);
            if (TextUtils.isEmpty(stackValue)) return;
            // Always marked true for sync upload, whatever the caller wanted, and named after the
            // current thread, which on the async path is the executor thread.
            CrashData record = CrashData.create(
                    topStack,
                    stackValue,
                    endLabel,
                    Thread.currentThread().getName(),
                    true,
                    crashExType, bid);
            addExtraJson(customData, record);
            CrashCollectorManager.getInstance().collect(CrashType.ENSURE, record);
            // Queued without a target object, unlike in dispatchCrash.
            ReportBatcher.add(record);
            DebugLogger.logValueDetail(a2.a_2.k("", "") + endLabel);
        } catch (Throwable throwable) {
            DebugLogger.logErrorDetail(throwable);
        }
    }

    private static void dispatchCrash(Object targetObj, Throwable throwable, String endLabel, boolean syncUpload, Map<String, String> customData, String crashExType, @NonNull String bid) {
        if (null == throwable) return;
        try {
            StackTraceElement exStacks[] = throwable.getStackTrace();
            // An empty stack array makes this index throw; the catch logs it and nothing is
            // reported.
            StackTraceElement topStack = exStacks[0];
            if (null == topStack) return;
            String stackValue = StackTraceUtils.getStackTraceString(throwable);
            if (TextUtils.isEmpty(stackValue)) return;
            CrashData record = CrashData.create(topStack, stackValue, endLabel, Thread.currentThread().getName(), syncUpload, crashExType, bid);
            // Only a non-null target object adds the entity built from it, the throwable and its
            // frames.
            if (targetObj != null) {
                record.put(a2.a_2.k("", ""), (Object) CrashEntityBuilder.build(targetObj, throwable, exStacks));
            }
            addExtraJson(customData, record);
            CrashCollectorManager.getInstance().collect(CrashType.ENSURE, record);
            ReportBatcher.add(targetObj, record);
            DebugLogger.logValueDetail(a2.a_2.k("", "") + endLabel);
        } catch (Throwable throwable1) {
            DebugLogger.logErrorDetail(throwable1);
        }
    }
}
