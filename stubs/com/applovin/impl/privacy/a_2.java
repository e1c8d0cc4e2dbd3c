// Stand-in for the ad SDK's short-named privacy state (AppLovin SDK, not served): no consent has been given or
// read, so its summary says so.
package com.applovin.impl.privacy;

import android.content.Context;

public class a_2 {
    /** A line on the privacy state for the start-up summary. */
    public static String A(Context context) {
        return "no consent set";
    }
}
