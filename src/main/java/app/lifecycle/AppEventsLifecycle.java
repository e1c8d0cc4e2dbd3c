/*
 * Registers activity lifecycle callbacks once per process. They track resumed and started activity
 * counts, the current activity and the last resume time, and attach or detach an accelerometer
 * listener for each activity. Every callback passes a decoded string to x_2.a_2.a. Heavier work is
 * queued on singleThreadExecutor, so pause and resume tasks run one at a time in callback order.
 * Pause and resume both cancel any pending delayedStopFuture under lock. Calls into SensorTracker
 * and CacheRefresher are skipped when SafeInvoker.isBlocked reports them, and any Throwable they
 * raise goes to SafeInvoker.handleThrowable instead of escaping the callback.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import core.AppIdProvider;
import core.LogCategory;

import com.applovin.exoplayer2.b.a0_2;
import com.applovin.impl.sdk.q0_2;
import com.facebook.internal.g0_2;
import com.facebook.internal.m_2;
import com.facebook.internal.p_2;
import com.facebook.internal.q_2;
import com.facebook.internal.x_2;

import sensor.ActivityRegistry;
import sensor.SensorTracker;
import sensor.ShakeListener;
import sensor.TimerHolder;

import app.events.CacheRefresher;
import app.events.EventRule;
import rules.EventStore;

import impressions.ImpressionHelper;

import screens.ScreenTracker;

import safety.SafeInvoker;

import strings.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks activity lifecycle transitions for app event logging.
 */
public final class AppEventsLifecycle {

    public static String TAG;

    public static volatile SessionInfo currentSession;

    public static final AppEventsLifecycle INSTANCE;
    /**
     * One worker thread, so queued lifecycle tasks run strictly in submission order and never
     * overlap.
     */
    public static final ScheduledExecutorService singleThreadExecutor;
    /**
     * Guards delayedStopFuture so that cancelling a pending future and clearing the field happen
     * as one step.
     */
    public static final Object lock;
    public static final AtomicInteger resumedCount;
    public static final AtomicBoolean initialized;

    /**
     * Plain int, changed only in onActivityStarted and onActivityStopped, which Android calls on
     * the main thread.
     */
    public static int activeActivityCount;
    public static String appId;
    /**
     * Held weakly so that remembering the last resumed activity does not keep it from being
     * garbage collected after it is destroyed.
     */
    public static WeakReference<Activity> currentActivity;
    public static long lastResumeTime;
    public static volatile ScheduledFuture<?> delayedStopFuture;

    static {
        TAG = StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        INSTANCE = new AppEventsLifecycle();
        // TAG is first given a decoded value, then replaced here with the canonical class name; a
        // second decoded value is the fallback when that name is null.
        String resolvedTag = AppEventsLifecycle.class.getCanonicalName();
        TAG = resolvedTag != null ? resolvedTag : StringDecoder.decode("", "");
        singleThreadExecutor = Executors.newSingleThreadScheduledExecutor();
        lock = new Object();
        resumedCount = new AtomicInteger(0);
        initialized = new AtomicBoolean(false);
    }

    /** Returns the currently active session identifier, or {@code null} when unavailable. */
    public static final UUID getSessionId() {
        UUID sessionId = null;
        if (currentSession != null) {
            // The volatile field is copied to a local before sessionId is read, so a concurrent
            // switch to null after the outer check returns null instead of throwing
            // NullPointerException.
            SessionInfo session = currentSession;
            if (session != null) {
                sessionId = session.sessionId;
            }
        }
        return sessionId;
    }

    public static final void initialize(Application localApp, String facebookAppId) {
        StringDecoder.decode("", "");

        // compareAndSet lets only the first call register callbacks; later calls return at once,
        // even with a different Application or id, and leave appId as it was.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }

        m_2.a(new androidx.constraintlayout.core.state.b_2(14), m_2.b_2.x);
        appId = facebookAppId;

        // The callbacks are registered on localApp and never unregistered here, so they run for
        // every activity for the rest of the process.
        localApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                x_2.a_2 logger = x_2.d;
                LogCategory category = LogCategory.APP_EVENTS;
                String tag = AppEventsLifecycle.TAG;
                String dump = StringDecoder.decode("", "");
                logger.getClass();
                x_2.a_2.a(category, tag, dump);

                String utilsTag = LifecycleUtils.TAG;
                // Queued rather than run inline, so it runs after any pause or resume task
                // submitted earlier.
                singleThreadExecutor.execute(new com.facebook.appevents.f_2(4));
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                x_2.a_2 logger = x_2.d;
                LogCategory category = LogCategory.APP_EVENTS;
                String tag = AppEventsLifecycle.TAG;
                String dump = StringDecoder.decode("", "");
                logger.getClass();
                x_2.a_2.a(category, tag, dump);

                AppEventsLifecycle.INSTANCE.getClass();
                if (!SafeInvoker.isBlocked(SensorTracker.class)) {
                    try {
                        StringDecoder.decode("", "");
                        ActivityRegistry registry = ActivityRegistry.holder.get();
                        if (!SafeInvoker.isBlocked(registry)) {
                            try {
                                StringDecoder.decode("", "");
                                // Removes the entry keyed by the activity's hash code. The inner
                                // try reports a failure against the registry object, while the
                                // outer one reports failures against the SensorTracker class.
                                registry.activityIds.remove(Integer.valueOf(activity.hashCode()));
                            } catch (Throwable thr) {
                                SafeInvoker.handleThrowable(registry, thr);
                            }
                        }
                    } catch (Throwable thr) {
                        SafeInvoker.handleThrowable(SensorTracker.class, thr);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                x_2.a_2 logger = x_2.d;
                LogCategory category = LogCategory.APP_EVENTS;
                String tag = AppEventsLifecycle.TAG;
                String dump = StringDecoder.decode("", "");
                logger.getClass();
                x_2.a_2.a(category, tag, dump);

                String utilsTag = LifecycleUtils.TAG;
                AppEventsLifecycle.INSTANCE.getClass();

                // Decrement, then clamp: a pause with no matching resume turns 0 into -1, which is
                // reset to 0 so the count does not stay negative.
                if (AppEventsLifecycle.resumedCount.decrementAndGet() < 0) {
                    AppEventsLifecycle.resumedCount.set(0);
                }

                synchronized (AppEventsLifecycle.lock) {
                    if (AppEventsLifecycle.delayedStopFuture != null) {
                        ScheduledFuture<?> boxed = AppEventsLifecycle.delayedStopFuture;
                        if (boxed != null) {
                            // cancel(false) does not interrupt a stop task that is already
                            // running; clearing the field afterwards means a later pause or resume
                            // never cancels a stale future.
                            boxed.cancel(false);
                        }
                    }
                    AppEventsLifecycle.delayedStopFuture = null;
                }

                // Taken before sensor teardown, so the queued task receives the moment of the
                // pause rather than the time it runs on the executor.
                long pauseTime = System.currentTimeMillis();

                String screenName = g0_2.l(activity);
                if (!SafeInvoker.isBlocked(SensorTracker.class)) {
                    try {
                        StringDecoder.decode("", "");
                        // Teardown runs only while SensorTracker.enabled is set; otherwise the
                        // activity stays registered and the listener stays attached.
                        if (SensorTracker.enabled.get()) {
                            ActivityRegistry.holder.get().unregisterActivity(activity);

                            TimerHolder holder = SensorTracker.timerHolder;
                            if (holder != null && !SafeInvoker.isBlocked(holder)) {
                                try {
                                    // The timer is cancelled only while the holder's weak activity
                                    // reference is alive; once that activity has been collected,
                                    // the timer and the field are left as they are.
                                    if (holder.activity.get() != null) {
                                        try {
                                            Timer timer = holder.timer;
                                            if (timer != null) {
                                                timer.cancel();
                                            }
                                            holder.timer = null;
                                        } catch (Exception exception) {
                                            StringDecoder.decode("", "");
                                        }
                                    }
                                } catch (Throwable thr) {
                                    SafeInvoker.handleThrowable(holder, thr);
                                }
                            }

                            SensorManager sm = SensorTracker.sensorManager;
                            if (sm != null) {
                                // unregisterListener with just the listener detaches it from every
                                // sensor it was registered for on this manager.
                                sm.unregisterListener(SensorTracker.listener);
                            }
                        }
                    } catch (Throwable thr) {
                        SafeInvoker.handleThrowable(SensorTracker.class, thr);
                    }
                }

                // pauseTime and screenName are captured on the callback thread and passed into the
                // task, so the task does not read activity state later.
                a0_2 task = new a0_2(pauseTime, screenName);
                singleThreadExecutor.execute(task);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                x_2.a_2 logger = x_2.d;
                LogCategory category = LogCategory.APP_EVENTS;
                String tag = AppEventsLifecycle.TAG;
                String dump = StringDecoder.decode("", "");
                logger.getClass();
                x_2.a_2.a(category, tag, dump);

                String utilsTag = LifecycleUtils.TAG;
                StringDecoder.decode("", "");

                // Set first, so currentActivity already points to the resuming activity for the
                // rest of this callback.
                AppEventsLifecycle.currentActivity = new WeakReference<>(activity);
                AppEventsLifecycle.resumedCount.incrementAndGet();
                AppEventsLifecycle.INSTANCE.getClass();

                synchronized (AppEventsLifecycle.lock) {
                    if (AppEventsLifecycle.delayedStopFuture != null) {
                        ScheduledFuture<?> boxed = AppEventsLifecycle.delayedStopFuture;
                        if (boxed != null) {
                            boxed.cancel(false);
                        }
                    }
                    AppEventsLifecycle.delayedStopFuture = null;
                }

                // The same timestamp is stored in lastResumeTime and passed to the queued resume
                // task, so the two agree.
                long timeMark = System.currentTimeMillis();
                AppEventsLifecycle.lastResumeTime = timeMark;

                String screenName = g0_2.l(activity);
                if (!SafeInvoker.isBlocked(SensorTracker.class)) {
                    try {
                        StringDecoder.decode("", "");
                        if (SensorTracker.enabled.get()) {
                            ActivityRegistry.holder.get().registerActivity(activity);

                            Context appContext = activity.getApplicationContext();
                            String currentAppId = AppIdProvider.getAppId();
                            p_2 settings = q_2.b(currentAppId);

                            SensorTracker tracker;
                            // Sensor setup happens only when settings exist and settings.h is
                            // true; with null settings or a false h, this branch only runs
                            // isBlocked checks.
                            if (!Objects.equals(settings != null ? Boolean.valueOf(settings.h) : null, Boolean.TRUE)) {
                                tracker = SensorTracker.INSTANCE;
                                tracker.getClass();
                                SafeInvoker.isBlocked(tracker);
                                tracker = SensorTracker.INSTANCE;
                                tracker.getClass();
                                SafeInvoker.isBlocked(tracker);
                            } else {
                                SensorManager systemService =
                                        (SensorManager) appContext.getSystemService(
                                                StringDecoder.decode("", ""));
                                if (systemService != null) {
                                    SensorTracker.sensorManager = systemService;
                                    // Type 1 is Sensor.TYPE_ACCELEROMETER; on a device without one
                                    // this is null, and registerListener below then returns false.
                                    Sensor accelerometer = systemService.getDefaultSensor(1);

                                    // Each resume replaces the shared TimerHolder;
                                    // onActivityPaused reads this field to cancel its timer.
                                    TimerHolder timerHolder = SensorTracker.timerHolder = new TimerHolder(activity);
                                    ShakeListener shakeListener = SensorTracker.listener;
                                    com.applovin.exoplayer2.callback.DispatchCallback callback =
                                            new com.applovin.exoplayer2.callback.DispatchCallback(10, settings, currentAppId);
                                    shakeListener.getClass();

                                    if (!SafeInvoker.isBlocked(shakeListener)) {
                                        try {
                                            // The callback is assigned before registerListener, so
                                            // the listener already has it when the first sensor
                                            // event arrives.
                                            shakeListener.callback = callback;
                                        } catch (Throwable thr) {
                                            SafeInvoker.handleThrowable(shakeListener, thr);
                                        }
                                    }

                                    // Rate 2 is SensorManager.SENSOR_DELAY_UI.
                                    systemService.registerListener(
                                            SensorTracker.listener,
                                            accelerometer,
                                            2);

                                    if (settings != null && settings.h) {
                                        timerHolder.start();
                                    }

                                    tracker = SensorTracker.INSTANCE;
                                    tracker.getClass();
                                    SafeInvoker.isBlocked(tracker);
                                }
                            }
                        }
                    } catch (Throwable thr) {
                        SafeInvoker.handleThrowable(SensorTracker.class, thr);
                    }
                }

                CacheRefresher cacheRefresher = CacheRefresher.INSTANCE;
                if (!SafeInvoker.isBlocked(CacheRefresher.class)) {
                    try {
                        StringDecoder.decode("", "");

                        try {
                            // The registry is copied into a HashSet only to test for emptiness.
                            // Any Exception here is ignored so that the rest of onActivityResumed
                            // still runs.
                            if (CacheRefresher.enabled && !new HashSet<>(EventRule.PARSER.getRegistry()).isEmpty()) {
                                EventStore.Notifier.show(activity);
                            }
                        } catch (Exception exception) {}
                    } catch (Throwable thr) {
                        SafeInvoker.handleThrowable(CacheRefresher.class, thr);
                    }
                }

                // Runs whether or not sensor tracking is enabled or set up.
                ScreenTracker.trackScreen(activity);
                ImpressionHelper.flush();

                Context appContext = activity.getApplicationContext();
                com.applovin.exoplayer2.m.r_2 resumeTask =
                        new com.applovin.exoplayer2.m.r_2(timeMark, appContext, screenName);
                // Submitted after any earlier pause task, so work for consecutive activities runs
                // on the executor in callback order.
                singleThreadExecutor.execute(resumeTask);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                x_2.a_2 logger = x_2.d;
                LogCategory category = LogCategory.APP_EVENTS;
                String tag = AppEventsLifecycle.TAG;
                String dump = StringDecoder.decode("", "");
                logger.getClass();
                x_2.a_2.a(category, tag, dump);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented here and decremented as the last step of onActivityStopped, so the
                // count covers activities between start and stop.
                AppEventsLifecycle.activeActivityCount++;
                x_2.a_2 logger = x_2.d;
                LogCategory category = LogCategory.APP_EVENTS;
                String tag = AppEventsLifecycle.TAG;
                String dump = StringDecoder.decode("", "");
                logger.getClass();
                x_2.a_2.a(category, tag, dump);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                x_2.a_2 logger = x_2.d;
                LogCategory category = LogCategory.APP_EVENTS;
                String tag = AppEventsLifecycle.TAG;
                String dump = StringDecoder.decode("", "");
                logger.getClass();
                x_2.a_2.a(category, tag, dump);

                com.facebook.appevents.j.b.getClass();
                com.facebook.appevents.k.c.getClass();
                String flusher = com.facebook.appevents.h.a;
                if (!SafeInvoker.isBlocked(com.facebook.appevents.h.class)) {
                    try {
                        com.facebook.appevents.h.d.execute(new q0_2(1));
                    } catch (Throwable thr) {
                        SafeInvoker.handleThrowable(com.facebook.appevents.h.class, thr);
                    }
                }

                AppEventsLifecycle.activeActivityCount--;
            }
        });
    }
}
