// Stand-in for the ad SDK's short-named privacy state (AppLovin SDK, not served): no consent has been given or
// read, so its summary says so.
package com.applovin.impl.privacy;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 Ag() {
        return INSTANCE;
    }

    /** The same for analytics (Ah) and marketing (Ai): not set. */
    public static a_2 Ah() {
        return INSTANCE;
    }

    public static a_2 Ai() {
        return INSTANCE;
    }

    /** Whether the user consented to ads: not set. */
    public Boolean B(Context context) {
        return null;
    }

    /** A line on the privacy state for the start-up summary. */
    public static String A(Context context) {
        return "no consent set";
    }
}
