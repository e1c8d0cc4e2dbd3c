/*
 * Builds a crash report as a CrashData object in numbered stages, with one collector per crash
 * type. collect runs stages 0 to getStageCount() minus one in order. For each stage, an optional
 * Callback sees the data before and after this class's processStage, which routes the stage number
 * to a fill method. Subclasses override processStage and the boolean hooks to add per-type fields.
 * Global data comes from InsightCore, while the state holder, progress tracker and common params
 * are held per collector and read as the stages run.
 */
package com.ralnevan.insight.runtime.crash;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.ralnevan.insight.AttachUserData;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICommonParams;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.util.ContextInfo;
import com.ralnevan.insight.util.ProcessUtils2;
import com.ralnevan.insight.util.StackTraceUtils;
import com.ralnevan.insight.util.ProcessUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import strings.StringDecoder;

public abstract class BaseCrashCollector {
    /**
     * May be null. fillPatchInfo copies it into the report only when hasState() returns true and
     * the field is non-null.
     */
    public CrashStateHolder state;
    public Context context;
    public ICommonParams commonParams;
    public CrashType crashType;
    /**
     * May be null, in which case fillCrashContext records a progress of 0.
     */
    public ProgressTracker progress;

    public BaseCrashCollector(CrashType crashType, Context context, CrashStateHolder state, ProgressTracker progress) {
        this.crashType = crashType;
        this.context = context;
        this.state = state;
        this.progress = progress;
        // Read once at construction; later stages call getPluginInfo and getPatchInfo on this
        // reference.
        this.commonParams = InsightCore.getConfig().getCommonParams();
    }

    /**
     * Merges data from the user-data callbacks registered for this crash type into one custom JSON
     * object in the report, then merges data from the extra callbacks into a second object, timing
     * each callback with uptimeMillis. When a callback throws, its error is recorded in the target
     * object and the loop moves on to the next callback.
     */
    private void attachUserData(CrashData crashData) {
        List<AttachUserData> userBuilders = InsightCore.getCallbackCenter().getUserDataCallbacks(crashType);
        Map<String, Object> duration = new HashMap<>();
        // Reuses the object already stored under this key, so earlier data is kept; a new one is
        // created and stored only when none is present.
        JSONObject custom = crashData.getJson().optJSONObject(StringDecoder.decode("", ""));
        if (custom == null) {
            custom = new JSONObject();
            crashData.put(StringDecoder.decode("", ""), custom);
        }
        JSONObject tmp;
        if (userBuilders != null) {
            for (int i = 0; i < userBuilders.size(); i++) {
                try {
                    AttachUserData ud = userBuilders.get(i);
                    long startTime = SystemClock.uptimeMillis();
                    tmp = ud.getUserData(crashType);
                    CrashData.merge(custom, tmp);
                    // The key ends with the map's current size, so two callbacks of the same class
                    // still get distinct keys: the first timed entry gets suffix 0 and the next
                    // gets 1, counting across both loops. A timing is recorded only when both
                    // getUserData and merge return normally.
                    duration.put(StringDecoder.decode("", "") + ud.getClass().getName
                            () + StringDecoder.decode("", "") + duration.size(), SystemClock
                            .uptimeMillis() - startTime);
                } catch (Throwable t) {
                    CrashData.putError(custom, t);
                }
            }
        }
        try {
            // A failure here is ignored so that the extra callbacks below still run.
            custom.put(StringDecoder.decode("", ""), ProcessUtils2.countPidFiles());
        } catch (Throwable t) {
        }
        // Reuses userBuilders for the extra callback list; the extra object is looked up or
        // created only when that list is non-null.
        userBuilders = InsightCore.getCallbackCenter().getExtraUserDataCallbacks(crashType);
        if (userBuilders != null) {
            JSONObject extraCustom = crashData.getJson().optJSONObject(StringDecoder.decode("", ""));
            if (extraCustom == null) {
                extraCustom = new JSONObject();
                crashData.put(StringDecoder.decode("", ""), extraCustom);
            }
            for (int i = 0; i < userBuilders.size(); i++) {
                try {
                    AttachUserData ud = userBuilders.get(i);
                    long startTime = SystemClock.uptimeMillis();
                    tmp = ud.getUserData(crashType);
                    CrashData.merge(extraCustom, tmp);
                    duration.put(StringDecoder.decode("", "") + ud.getClass().getName(
                    ) + StringDecoder.decode("", "") + duration.size(), SystemClock
                            .uptimeMillis() - startTime);
                } catch (Throwable t) {
                    CrashData.putError(extraCustom, t);
                }
            }
        }
        // all timings go into the first custom object
        Set<String> keys = duration.keySet();
        // Timings are written after both loops, so entries from the extra callbacks also land in
        // the first object; a failing put skips only that key.
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            try {
                custom.put(key, duration.get(key));
            } catch (Throwable t) {
            }
        }
    }

    /*********************************分割线************************************
     *                       单次堆栈分段采集流程回调                               *
     *************************************************************************/

    public CrashData processStage(int stage, CrashData crashData) {
        // A null input is replaced so that every stage method can write to it without a null
        // check.
        if (crashData == null) {
            crashData = new CrashData();
        }
        // Stage 3 matches no case here, so the base class leaves the data unchanged for it. User
        // data is attached in stage 1, after the patch fields.
        switch (stage) {
            case STAGE_BASE:
                fillBaseInfo(crashData);
                break;
            case STAGE_PATCH:
                fillPatchInfo(crashData);
                attachUserData(crashData);
                break;
            case STAGE_CONTEXT:
                fillCrashContext(crashData);
                break;
            case STAGE_EXTRA:
                processExtras(crashData);
                break;
            case STAGE_SYS:
                fillSystemInfo(crashData);
                break;
        }
        return crashData;
    }

    /*********************************分割线************************************
     *                       所有堆栈采集流程完成之后                               *
     *************************************************************************/
    public CrashData postProcess(CrashData crashData) {return crashData;}

    /*********************************分割线************************************
     *                       各类日志对额外数据处理的开关                           *
     *************************************************************************/

    /**
     * 是否开启额外信息采集
     */
    public boolean isExtraEnabled() {return false;}

    /*********************************分割线************************************
     *                       处理流程采集步骤定义                                 *
     *************************************************************************/

    private static final int STAGE_BASE = 0;
    /**
     * These are the stage ids dispatched by processStage; getStageCount() returns 6, so collect
     * runs ids 0 through 5.
     */
    private static final int STAGE_PATCH = 1;
    private static final int STAGE_CONTEXT = 2;
    private static final int STAGE_EXTRA = 4;
    private static final int STAGE_SYS = 5;

    /**
     * 处理流程个数
     */
    public int getStageCount() {return 6;}

    /*********************************分割线************************************
     *                       处理类目及回调                                      *
     *************************************************************************/

    /**
     * @param crashData 待处理的日志内容
     * @return 处理之后的日志内容
     */
    public CrashData fillBaseInfo(CrashData crashData) {

        // The start key and value always go in first; the debug flag is added only when
        // InsightCore.isDebug() is true.
        crashData.put(InsightCore.getStartKey(), InsightCore.getStartValue());
        if (InsightCore.isDebug()) {
            crashData.put(StringDecoder.decode("", ""), 1);
        }

        try {
            // If getPluginInfo or addPluginInfo throws, a one-entry map is added instead, with the
            // prefixed stack trace string mapped to 0, so the report still carries the cause; a
            // second failure is dropped.
            crashData.addPluginInfo(commonParams.getPluginInfo());
        } catch (Throwable t) {
            try {
                Map<String, Integer> defaultPluginInfo = new HashMap<>();
                defaultPluginInfo.put(StringDecoder.decode("", "") + StackTraceUtils
                        .getStackTraceString(t), 0);
                crashData.addPluginInfo(defaultPluginInfo);
            } catch (Throwable t2) {
            }
        }

        // Launch info and the current process name are added last in this stage.
        crashData.putAll(InsightCore.getLaunchInfo());
        crashData.put(StringDecoder.decode("", ""), (Object) ProcessUtils.getProcessName
                (InsightCore.getContext()));
        return crashData;
    }

    /**
     * @param crashData 待处理的日志内容
     * @return 处理之后的日志内容
     */
    public CrashData fillPatchInfo(CrashData crashData) {
        // This flag is set only outside the main process, so a missing key means the main process.
        if (!ProcessUtils.isMainProcess(InsightCore.getContext())) {
            crashData.put(StringDecoder.decode("", ""), 1);
        }

        crashData.put(StringDecoder.decode("", ""), android.os.Process.myPid());
        crashData.addCommonInfo(InsightCore.getCommonInfo());


        // Both checks are needed, because a subclass can turn state off through hasState() and the
        // field itself may be null.
        if (hasState() && state != null) {
            crashData.setState(state);
        }

        try {
            // Uses the same fallback as plugin info: on failure, a one-item list holding the
            // prefixed stack trace is added instead.
            crashData.addPatchInfo(commonParams.getPatchInfo());
        } catch (Throwable t) {
            try {
                List<String> tmp = Arrays.asList(StringDecoder.decode("", "") + StackTraceUtils.getStackTraceString
                        (t));
                crashData.addPatchInfo(tmp);
            } catch (Throwable t2) {
            }
        }
        // The key is omitted when InsightCore has no custom value.
        String custom = InsightCore.getCustomValue();
        if (custom != null) {
            crashData.put(StringDecoder.decode("", ""), (Object) custom);
        }
        // Stored as the negation of isAppForeground, so true means the app was not in the
        // foreground.
        crashData.put(StringDecoder.decode("", ""), !ProcessUtils.isAppForeground
                (context));
        return crashData;
    }

    public void onCollect(CrashData crashData) {}

    /**
     * @return 采集时是否使用state
     */
    public boolean hasState() {
        // Returns true by default; a subclass overrides it to keep the state holder out of its
        // reports.
        return true;
    }


    /**
     * @param crashData 待处理的日志内容
     * @return 处理之后的日志内容
     */
    public CrashData fillSystemInfo(CrashData crashData) {
        // Context info is added only when shouldFillSystemInfo() allows it, which the base version
        // always does.
        if (shouldFillSystemInfo()) {
            crashData.putAll(ContextInfo.collect(context));
        }
        return crashData;
    }


    /**
     * @return 是否采集系统数据
     */
    public boolean shouldFillSystemInfo() {
        return true;
    }

    /**
     * 填充上下文类数据
     */
    public CrashData fillCrashContext(CrashData crashData) {
        // Records the tracker's last percentage, or 0 when there is no tracker, then merges the
        // callback center's custom data JSON.
        crashData.put(StringDecoder.decode("", ""), progress == null ? 0 : progress.getProgress());
        crashData.mergeJson(InsightCore.getCallbackCenter().getCustomData());
        return crashData;
    }

    /**
     * 处理额外数据
     *
     * @param crashData 待处理的日志内容
     * @return 处理之后的日志内容
     */
    public CrashData processExtras(CrashData crashData) {
        // onExtras runs only when a subclass turns isExtraEnabled() on; by default, stage 4 adds
        // nothing.
        if (isExtraEnabled()) {
            onExtras(crashData);
        }
        return crashData;
    }

    /**
     * 额外数据采集接口
     */
    public void onExtras(CrashData crashData) {}

    /**
     * Runs every stage in order. For stage i, the callback's two-argument processStage runs first,
     * then this collector's processStage, then the callback's three-argument form, whose end flag
     * is true only on the last stage (i == 5 when getStageCount() is 6). Each step that throws is
     * reported to callback.onError, and the loop goes on with the data from the step before.
     * Without a callback, stage errors are dropped.
     */
    public CrashData collect(
            @Nullable CrashData crashData,
            @Nullable Callback callback,
            boolean removeLogcat
    ) {
        if (crashData == null) {
            crashData = new CrashData();
        }
        // zipData is the object passed from step to step, while crashData is the report that
        // receives the timings and is returned.
        CrashData zipData = crashData;
        for (int i = 0; i < getStageCount(); i++) {
            long start = SystemClock.uptimeMillis();
            if (callback != null) {
                try {
                    zipData = callback.processStage(i, zipData);
                } catch (Throwable throwable) {
                    callback.onError(throwable);
                }
            }


            try {
                zipData = processStage(i, zipData);
            } catch (Throwable throwable) {
                if (callback != null) {
                    callback.onError(throwable);
                }
            }

            if (callback != null) {
                try {
                    zipData = callback.processStage(i, zipData, i == getStageCount() - 1);
                } catch (Throwable throwable) {
                    callback.onError(throwable);
                }
                // With removeLogcat and a callback, each stage after the first starts on an empty
                // CrashData. Stage 0's result becomes the report, and the JSON of each later
                // stage's result is merged into it. Without a callback, the flag has no effect.
                if (removeLogcat) {
                    if (i != 0) {
                        crashData.mergeJson(zipData.getJson());
                    } else {
                        crashData = zipData;
                    }
                    zipData = new CrashData();
                }
            }

            // Stores the elapsed milliseconds for this stage, including callback time, as a string
            // under a key built with the stage index.
            crashData.putString(android.support.v4.media.ConcatHelper.buildWithPrefix("", "", new StringBuilder(), i), String
                    .valueOf(SystemClock.uptimeMillis() - start));
        }
        // Receives the report after all stages have run; the base version returns it unchanged.
        return postProcess(crashData);
    }

    /**
     * 处理分阶段采集的回调接口
     */
    public interface Callback {
        /**
         * 堆栈分阶段的处理回调，可以用于二级加工处理
         *
         * @param stage     处理阶段
         * @param crashData 当阶段处理到的日志
         * @return 处理完毕之后的日志
         */
        CrashData processStage(int stage, CrashData crashData);

        /**
         * 堆栈分阶段的处理回调，可以用于二级加工处理
         *
         * @param stage     处理阶段
         * @param crashData 当阶段处理到的日志
         * @param end       是否是最后一阶段
         * @return 处理完毕之后的日志
         */
        CrashData processStage(final int stage, final CrashData crashData, boolean end);

        /**
         * Receives each Throwable that collect catches from a stage or from either processStage
         * method of the callback.
         */
        void onError(Throwable e);
    }
}
