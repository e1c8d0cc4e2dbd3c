// Stand-in for the crash SDK's settings expiry: how long an app's fetched settings stay fresh.
package com.ralnevan.insight.runtime;

public final class ExpiryConfig {
    private static final long EXPIRY = 60 * 60 * 1000L;

    private ExpiryConfig() {}

    public static long getExpiryMillis(String key) {
        return EXPIRY;
    }
}
