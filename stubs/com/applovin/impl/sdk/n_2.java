// Stand-in for the ad SDK's core object under its short name (AppLovin SDK, not served); the copied
// internals also name it Sdk, which this extends.
package com.applovin.impl.sdk;

import android.content.Context;

public class n_2 extends Sdk {
    public n_2(String sdkKey, Context context) {
        super(sdkKey, context);
    }
}
