// Stand-in for the AnyThink SDK's retry policy interface (the SDK is not served).
package com.anythink.expressad.foundation.net;

public interface RetryPolicy {
    int getTimeout();

    int getCurrentRetryCount();

    int getRetryCount();

    long getDelayMs();

    boolean hasAttemptsLeft();
}
