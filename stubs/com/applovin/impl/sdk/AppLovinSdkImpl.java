// Stand-in for the ad SDK's implementation object (AppLovin SDK, not served); the copied internals
// name the core object by this name too.
package com.applovin.impl.sdk;

import android.app.Activity;
import android.content.Context;

public class AppLovinSdkImpl extends Sdk {
    private final SdkContext activityLifecycleManager = new SdkContext();
    private final com.applovin.impl.mediation.debugger.MediationDebugger mediationDebugger = new com.applovin.impl.mediation.debugger.MediationDebugger();

    public AppLovinSdkImpl(String sdkKey, Context context) {
        super(sdkKey, context);
    }

    public SdkContext getActivityLifecycleManager() {
        return activityLifecycleManager;
    }

    private final com.applovin.impl.privacy.a.c_2 consentSettings = new com.applovin.impl.privacy.a.c_2();
    private final com.applovin.impl.privacy.cmp.CmpServiceImpl cmpService = new com.applovin.impl.privacy.cmp.CmpServiceImpl();
    private final com.applovin.sdk.AppLovinSdkConfiguration configuration = new com.applovin.sdk.AppLovinSdkConfiguration();

    /** The consent flow's settings: its kind, links and debug geography. */
    public com.applovin.impl.privacy.a.c_2 getConfigCenter() {
        return consentSettings;
    }

    public com.applovin.impl.privacy.cmp.CmpServiceImpl getCmpService() {
        return cmpService;
    }

    public com.applovin.sdk.AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public Activity getTopActivity() {
        return activityLifecycleManager.getCurrentActivity();
    }

    public static String getStringResource(int id) {
        return getApplicationContext().getString(id);
    }

    public com.applovin.impl.mediation.debugger.MediationDebugger getMediationDebugger() {
        return mediationDebugger;
    }
}
