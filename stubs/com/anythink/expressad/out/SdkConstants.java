// Stand-in for the AnyThink SDK's version constants (the SDK is not served): the version of this stand-in build.
package com.anythink.expressad.out;

public final class SdkConstants {
    public static final String VERSION = "1.0.0";
    public static final String SDK_VERSION = VERSION;
    public static final String OUT_VALUE = "";

    private SdkConstants() {
    }
}
