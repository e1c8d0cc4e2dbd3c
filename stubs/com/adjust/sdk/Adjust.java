// Stand-in for the Adjust SDK's entry point (com.adjust.sdk:adjust-android, not served): it keeps
// the config it was started with; sending sessions, events and revenue to Adjust is not rebuilt.
package com.adjust.sdk;

public final class Adjust {
    public static AdjustConfig config;

    private Adjust() {}

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {}

    public static void onPause() {}

    public static void trackEvent(AdjustEvent event) {}

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {}
}
