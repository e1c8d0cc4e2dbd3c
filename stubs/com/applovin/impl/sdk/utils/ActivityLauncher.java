// Stand-in for the ad SDK's activity launcher (AppLovin SDK, not served): starts an activity and hands
// the new instance to the callback as it is created, before its own onCreate body runs.
package com.applovin.impl.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLauncher {
    public interface ActivityCallback<T extends Activity> {
        void onActivityCreated(T activity);
    }

    public static <T extends Activity> void launch(Context context, Class<T> activityClass, Object lifecycle, ActivityCallback<T> callback) {
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new a_2() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activityClass.isInstance(activity)) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    callback.onActivityCreated(activityClass.cast(activity));
                }
            }
        });
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** True when the activity can't show a dialog (none, finishing or destroyed), as its callers use it. */
    public static boolean isActivityValid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
