/*
 * Watches activity lifecycles for analytics. Every activity creation is logged to EventManager,
 * and the very first creation also logs the user token once, guarded by a stored flag. Started
 * activities are counted, so the transition to foreground (0 to 1) and to background (1 to 0) each
 * call AnalyticsManager.trackSession, and going to background also enqueues EventManager's task.
 * Resume and pause are forwarded to Adjust for its session tracking. The constructor calls
 * AnalyticsManager.getApplication, so AnalyticsManager.application should be set before this
 * tracker is built.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.adjust.sdk.Adjust;



import app.event.manager.EventManager;

import app.util2.AppHelper;

import prefs.PrefValue;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started but not yet stopped. Android starts the next activity before
     * stopping the previous one, so moving between screens inside the app keeps this above zero.
     */
    public int activityCount;
    /**
     * Stays "" if the launcher could not be resolved; no class name equals "", so the launcher
     * branch in onActivityCreated then never runs.
     */
    public String launcherClassName = "";

    public ActivityTracker() {
        // Any failure, including getApplication throwing because application is unset, is printed
        // and leaves launcherClassName as "".
        try {
            String packageName = AnalyticsManager.getApplication().getPackageName();
            Intent launchIntent = AnalyticsManager.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            ComponentName component;
            String className;
            if (launchIntent != null && (component = launchIntent.getComponent()) != null) {
                className = component.getClassName();
            } else {
                className = null;
            }
            // className is null when the package has no launch intent or the intent has no
            // component.
            launcherClassName = className != null ? className : "";
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        EventManager eventManager = EventManager.instance;
        // Stored boolean flag, defaulting to false, that records whether the first-open event has
        // been logged.
        PrefValue firstOpenPref = new PrefValue<>(StringDecoder.decode("", ""), Boolean.FALSE);
        KProperty<Object>[] delegates = EventManager.$$delegatedProperties;
        KProperty<Object> delegate = delegates[2];
        // Logged only once, on the first activity ever created
        if (!(Boolean) firstOpenPref.get()) {
            KProperty<Object> delegate2 = delegates[2];
            // The flag is written before the token check, so the event is attempted at most once
            // even if the check below throws.
            firstOpenPref.set(Boolean.TRUE);
            String userToken = eventManager.userToken;
            if (userToken == null) {
                // A null userToken raises UninitializedPropertyAccessException; the throw null
                // after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            EventManager.logEvent$default(eventManager, userToken, null, null, 30);
        }
        // Every creation logs the created activity's class name, including the first one.
        EventManager.logEvent$default(eventManager, activity.getClass().getName(), null, null, 30);
        // Only creation of the launcher activity clears consent through AppHelper and enqueues
        // EventManager's task.
        if (Intrinsics.areEqual(this.launcherClassName, activity.getClass().getName())) {
            Application application = AppHelper.application;
            AppHelper.setConsent(false);
            eventManager.enqueueTask();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // Example: opening the app takes the count from 0 to 1 and triggers trackSession; a second
        // activity takes it to 2 and does not.
        int i = this.activityCount + 1;
        this.activityCount = i;
        if (i == 1) {
            AnalyticsManager.trackSession();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        // Adjust needs onResume and onPause from every activity to measure sessions.
        Adjust.onResume();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        // When the last visible activity stops (1 to 0), the app has gone to background: queued
        // events are enqueued and the session is tracked again.
        int i = this.activityCount - 1;
        this.activityCount = i;
        if (i == 0) {
            EventManager.instance.enqueueTask();
            AnalyticsManager.trackSession();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }
}
