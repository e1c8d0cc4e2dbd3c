// Stand-in for the ad SDK's template engine (not published): converts a distance in pixels to dp.
package com.bytedance.adsdk.ugeno.drawable;

import android.content.Context;

public class Failures {
    public static int distanceToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
