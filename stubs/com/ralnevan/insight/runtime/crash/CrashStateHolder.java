// Stand-in for the crash SDK's app state holder: counts the started activities of the app, and when the app last
// went to the background.
package com.ralnevan.insight.runtime.crash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.ralnevan.insight.InsightCore;

public class CrashStateHolder implements Application.ActivityLifecycleCallbacks {
    private static volatile CrashStateHolder instance;
    private static volatile int started;
    private static volatile long changedAt = System.currentTimeMillis();
    private static volatile long backgroundAt = SystemClock.uptimeMillis();

    public static CrashStateHolder getInstance() {
        if (instance == null) {
            synchronized (CrashStateHolder.class) {
                if (instance == null) {
                    instance = new CrashStateHolder();
                    Context context = InsightCore.getContext();
                    if (context instanceof Application) {
                        ((Application) context).registerActivityLifecycleCallbacks(instance);
                    }
                }
            }
        }
        return instance;
    }

    public static int getState() {
        return started;
    }

    public static long getStateTimestamp() {
        return changedAt;
    }

    public static int getStateCount() {
        return started;
    }

    public static long getStateTime() {
        return changedAt;
    }

    public boolean isForeground() {
        return started > 0;
    }

    public long getBackgroundDuration() {
        return started > 0 ? 0 : SystemClock.uptimeMillis() - backgroundAt;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        changedAt = System.currentTimeMillis();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started <= 0) {
            started = 0;
            backgroundAt = SystemClock.uptimeMillis();
        }
        changedAt = System.currentTimeMillis();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
