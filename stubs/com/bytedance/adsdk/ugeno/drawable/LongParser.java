// Stand-in for the ad SDK's template engine (not published): number parsing with a fallback.
package com.bytedance.adsdk.ugeno.drawable;

public class LongParser {
    public static long parse(String text, long fallback) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static float parseFloat(String text, float fallback) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
