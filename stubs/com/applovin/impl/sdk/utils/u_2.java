// Stand-in for the ad SDK's short-named view helper (AppLovin SDK, not served), as the hybrid ad screen calls it:
// shows a hidden view once the given delay has passed.
package com.applovin.impl.sdk.utils;

import android.view.View;

public class u_2 {
    public static void a(View view, long delayMillis) {
        view.postDelayed(() -> view.setVisibility(View.VISIBLE), delayMillis);
    }
}
