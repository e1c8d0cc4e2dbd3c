// Stand-in for the AnyThink SDK's default retry policy (the SDK is not served): a timeout and a
// number of retries, each taken by hasAttemptsLeft.
package com.anythink.expressad.foundation.net;

public class DefaultRetryPolicy implements RetryPolicy {
    private final int timeoutMs;
    private final int maxRetries;
    private int currentRetryCount;

    public DefaultRetryPolicy() {
        this(10000, 1);
    }

    public DefaultRetryPolicy(int timeoutMs, int maxRetries) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }

    @Override
    public int getTimeout() {
        return timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    @Override
    public int getRetryCount() {
        return maxRetries;
    }

    @Override
    public long getDelayMs() {
        return timeoutMs;
    }

    @Override
    public boolean hasAttemptsLeft() {
        return currentRetryCount++ < maxRetries;
    }
}
