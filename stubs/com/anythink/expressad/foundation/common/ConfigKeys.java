// Stand-in for the AnyThink SDK's shared config values (the SDK is not served): flags and values
// that the SDK's classes set and read.
package com.anythink.expressad.foundation.common;

public final class ConfigKeys {
    public static final int FLAG_CV = 1;
    public static final String DEFAULT_PARAM_VALUE = "1";
    public static final String CHANNEL = "";
    public static final String SUB_CHANNEL = "";
    public static final String KEY_PRIMARY = "";
    public static final String KEY_SECONDARY = "";
    public static final String KEY_TERTIARY = "";
    public static final String KEY_DEFAULT = "";
    public static int countdownMs = 60000;
    public static boolean telephonyAllowed = false;
    public static boolean extraAccessAllowed = false;
    public static String firstSavedValue = "";
    public static String secondSavedValue = "";

    private ConfigKeys() {
    }
}
