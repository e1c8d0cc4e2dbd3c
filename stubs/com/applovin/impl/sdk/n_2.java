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

    private final com.applovin.impl.mediation.MediationService mediationService = new com.applovin.impl.mediation.MediationService();
    private String mediationProvider;

    /** The test mode switch under its short name. */
    public TestModeManager Da() {
        return getTestModeManager();
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    /** Whether the mediation provider set is the SDK's own (MAX). */
    public boolean BM() {
        return "max".equalsIgnoreCase(mediationProvider);
    }

    /** The mediation service, which sets up adapters (CT) and collects their signals (CU). */
    public com.applovin.impl.mediation.MediationService CT() {
        return mediationService;
    }

    public com.applovin.impl.mediation.MediationService CU() {
        return mediationService;
    }

    /** The error reporter under its short name. */
    public ErrorReporter CN() {
        return getErrorReporter();
    }

    /** A value of the SDK's store under its short name. */
    public <T> T b(com.applovin.impl.sdk.config.SettingKey2<T> key, T defaultValue) {
        return get(key, defaultValue);
    }

    /** The activity in front, if any. */
    public android.app.Activity Db() {
        return activityLifecycleManager.getCurrentActivity();
    }
}
