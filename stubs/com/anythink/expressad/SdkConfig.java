// Stand-in for the AnyThink SDK's build flags (the SDK is not served): a release build, no debug output.
package com.anythink.expressad;

public final class SdkConfig {
    public static boolean DEBUG = false;
    public static boolean debug = false;
    public static boolean debugMode = false;
    public static final String KEY_PLACEMENT_ID = "placement_id";

    private SdkConfig() {
    }
}
