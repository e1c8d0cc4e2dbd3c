// Stand-in for the ad SDK's core object under its short name (AppLovin SDK, not served); the copied
// internals also name it Sdk, which this extends, and its short-named members are Sdk's under the
// names the short-named internals call.
package com.applovin.impl.sdk;

import android.content.Context;

import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.task.q_2;

public class n_2 extends Sdk {
    private final x_2 logger = new x_2();

    public n_2(String sdkKey, Context context) {
        super(sdkKey, context);
    }

    public x_2 Ci() {
        return logger;
    }

    /** The SDK's task queue under its short name. */
    public q_2 Cj() {
        return (q_2) getTaskQueue();
    }

    public <T> T a(SettingKey<T> key) {
        return getSetting(key);
    }

    private final SdkContext activityLifecycleManager = new SdkContext();

    /** The SDK's activity lifecycle holder under its short name. */
    public SdkContext Ch() {
        return activityLifecycleManager;
    }
}
