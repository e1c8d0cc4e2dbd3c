// Stand-in for the ad SDK's activity lifecycle holder (AppLovin SDK, not served), passed along to
// the activity launcher: it hands lifecycle callbacks on to the application (a, b) and keeps the activity
// last resumed.
package com.applovin.impl.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

public class SdkContext {
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /** Made after the SDK has its context, it starts keeping the activity in front at once. */
    public SdkContext() {
        a(new com.applovin.impl.sdk.utils.a_2() {
            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }
        });
    }

    public void a(Application.ActivityLifecycleCallbacks callbacks) {
        Context context = Sdk.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public void b(Application.ActivityLifecycleCallbacks callbacks) {
        Context context = Sdk.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** The activity in front, if one is. */
    public Activity AU() {
        return getCurrentActivity();
    }
}
