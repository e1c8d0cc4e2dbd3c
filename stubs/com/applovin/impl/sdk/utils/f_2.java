// Stand-in for the ad SDK's short-named main-thread timer (AppLovin SDK, not served): runs a task on the main
// thread after a delay.
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.n_2;
import com.applovin.sdk.AppLovinSdkUtils;

public class f_2 {
    public static void a(long delayMillis, n_2 sdk, Runnable task) {
        AppLovinSdkUtils.runOnUiThreadDelayed(task, delayMillis);
    }
}
