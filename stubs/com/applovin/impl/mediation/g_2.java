// Stand-in for the ad SDK's short-named mediation adapter wrapper (AppLovin MAX, not served): the
// adapter's log tag.
package com.applovin.impl.mediation;

public class g_2 {
    private final String tag;

    public g_2(String tag) {
        this.tag = tag;
    }

    public static String d(g_2 wrapper) {
        return wrapper.tag;
    }
}
