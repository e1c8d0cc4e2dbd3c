// Stand-in for the crash SDK's default report key: the app id that reports without their own go under.
package com.ralnevan.insight;

public final class DefaultKeyProvider {
    private DefaultKeyProvider() {}

    public static Object getDefaultKey() {
        return InsightCore.getConfig().getAppId();
    }
}
