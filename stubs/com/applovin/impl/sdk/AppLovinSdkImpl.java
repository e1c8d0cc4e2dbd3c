// Stand-in for the ad SDK's implementation object (AppLovin SDK, not served); the copied internals
// name the core object by this name too.
package com.applovin.impl.sdk;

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

    public com.applovin.impl.mediation.debugger.MediationDebugger getMediationDebugger() {
        return mediationDebugger;
    }
}
