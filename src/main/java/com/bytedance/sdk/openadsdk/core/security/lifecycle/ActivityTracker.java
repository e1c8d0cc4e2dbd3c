/*
 * Registers one lifecycle callback object with the Application and forwards only start and stop
 * events to the shared ActivityStateTracker. getStateJson exposes that tracker's state JSON, and
 * every other callback is a no-op.
 */
package com.bytedance.sdk.openadsdk.core.security.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import strings.StringDecoder;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityTracker instance;

    private final ActivityStateTracker tracker;

    /**
     * Obtaining the state tracker scans the activities that already exist before this object is
     * registered, so those activities are not missed.
     */
    private ActivityTracker(Application application) {
        tracker = ActivityStateTracker.getInstance(application);
    }

    public static ActivityTracker getInstance(Application application) {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker(application);
                    // Registration happens once, inside the lock. The application passed to any
                    // later getInstance call is ignored.
                    application.registerActivityLifecycleCallbacks(instance);
                }
            }
        }

        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Forwarding start and stop is enough to keep the list of running activities and the
        // foreground and background timings up to date.
        if (tracker != null) {
            tracker.activityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (tracker != null) {
            tracker.activityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Delegates to buildStateJson, which also resets the tracker's timings. If there is no
     * tracker, it returns a decoded string instead.
     */
    public String getStateJson(String activityName, long reportTime, int eventType) {
        if (tracker != null) {
            return tracker.buildStateJson(activityName, reportTime, eventType);
        }

        return StringDecoder.decode("", "");
    }
}
