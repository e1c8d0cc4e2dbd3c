/*
 * Base for SDK tasks, holding a tag, the Sdk, its logger, the application context, a cancel flag
 * and an optional details string. reportError sends a task exception event carrying the tag, the
 * throwable text and the details. scheduleThreadMonitor schedules a timeout check that later
 * records the watched thread's state as a task timeout event. Details ride along in both events
 * when set.
 */
package com.applovin.impl.sdk.task;

import android.content.Context;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.EventTracker;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import strings.Strings;

import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class MonitoredTask
        implements Runnable {
    public final String tag;
    private final Context appContext;

    public final Logger2 logger;
    public final Sdk sdk;
    private boolean canceled;
    @Nullable
    private String details;

    public MonitoredTask(String tag, Sdk sdk) {
        this(tag, sdk, false, null);
    }


    /**
     * Runs when the monitor fires and reports the thread's state at that moment, whether or not
     * the work has finished. Details are added only when they are a valid string. The log shows
     * the delay in whole seconds, so 2500 ms prints as 2.
     */
    private void logThreadState(Thread thread, long delayMillis) {
        Map<String, String> hashMap = CollectionUtils.hashMap(Strings.decode("", ""), thread.getState().name());
        if (StringUtils.isValidString(this.details)) {
            hashMap.put(Strings.decode("", ""), this.details);
        }
        this.sdk.getEventTracker().trackEvent(EventTracker.EventType.TASK_TIMEOUT, this.tag, hashMap);
        if (Logger2.isEnabled()) {
            this.logger.warn(this.tag, Strings.decode("", "") + TimeUnit.MILLISECONDS.toSeconds(delayMillis) + Strings.decode("", ""));
        }
    }

    /**
     * A delay of zero or less schedules nothing and returns null. Otherwise the check is queued at
     * TIMEOUT priority, and the returned future is the only handle for stopping it before it
     * fires.
     */
    @Nullable
    public ScheduledFuture<?> scheduleThreadMonitor(Thread thread, long delayMillis) {
        if (delayMillis <= 0) {
            return null;
        }
        return this.sdk.getTaskManager().schedule(new RunnableTask(this.sdk, Strings.decode("", "") + this.tag, () -> logThreadState(thread, delayMillis)), TaskQueue.TaskPriority.TIMEOUT, delayMillis);
    }

    public void reportError(Throwable throwable) {
        Map<String, String> map = CollectionUtils.map(Strings.decode("", ""), this.tag);
        map.put(Strings.decode("", ""), throwable.toString());
        // A null details value is sent as an empty string.
        map.put(Strings.decode("", ""), StringUtils.emptyIfNull(this.details));
        this.sdk.getEventTracker().trackEvent(EventTracker.EventType.TASK_EXCEPTION, map);
    }

    public MonitoredTask(String tag, Sdk sdk, boolean canceled) {
        this(tag, sdk, canceled, null);
    }


    public MonitoredTask(String tag, Sdk sdk, @Nullable String details) {
        this(tag, sdk, false, details);
    }

    /**
     * Every other constructor delegates here, with canceled false and details null by default; the
     * logger and application context are captured once.
     */
    public MonitoredTask(String tag, Sdk sdk, boolean canceled, @Nullable String details) {
        this.tag = tag;
        this.sdk = sdk;
        this.logger = sdk.getLogger();
        this.appContext = Sdk.getApplicationContext();
        this.canceled = canceled;
        this.details = details;
    }

    public String getTag() {
        return this.tag;
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setDetails(@Nullable String details) {
        this.details = details;
    }

    public Sdk getSdk() {
        return this.sdk;
    }

    public Context getAppContext() {
        return this.appContext;
    }
}
