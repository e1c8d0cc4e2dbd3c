// Stand-in for AppLovin MAX's error codes (the SDK is not served): the one its callers compare with.
package com.applovin.mediation;

public final class MaxErrorCode {
    /** No network had an ad to serve. */
    public static final int NO_FILL = 204;

    private MaxErrorCode() {
    }
}
