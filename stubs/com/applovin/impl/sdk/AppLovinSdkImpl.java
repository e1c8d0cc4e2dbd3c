// Stand-in for the ad SDK's implementation object (AppLovin SDK, not served); the copied internals
// name the core object by this name too.
package com.applovin.impl.sdk;

import android.content.Context;

public class AppLovinSdkImpl extends Sdk {
    public AppLovinSdkImpl(String sdkKey, Context context) {
        super(sdkKey, context);
    }
}
