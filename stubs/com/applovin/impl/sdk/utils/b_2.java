// Stand-in for the ad SDK's short-named screen helper (AppLovin SDK, not served), as the hybrid ad screen calls it:
// keeps a full-screen ad in landscape when asked, else in portrait.
package com.applovin.impl.sdk.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class b_2 {
    public static void a(boolean landscape, Activity activity) {
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }
}
