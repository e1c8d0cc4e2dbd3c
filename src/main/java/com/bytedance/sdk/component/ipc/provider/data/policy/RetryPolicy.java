/*
 * Holds a checked minimum and maximum retry bound. The three factories all use a maximum of 100
 * and differ in the minimum and in the third constructor argument.
 */
package com.bytedance.sdk.component.ipc.provider.data.policy;

import strings.StringDecoder;

public class RetryPolicy {
    private int min;
    private int max;

    /**
     * Requires max to be at least min, so (3, 100) and (5, 5) pass while (5, 4) throws
     * IllegalStateException.
     */
    public RetryPolicy(int min, int max, long expirationTime) {
        if (max < min) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        this.min = min;
        this.max = max;
    }

    public static RetryPolicy defaultPolicy() {
        return new RetryPolicy(1, 100, 172800000L);
    }

    public static RetryPolicy unlimitedPolicy() {
        return new RetryPolicy(1, 100, -1L);
    }

    public static RetryPolicy aggressivePolicy() {
        return new RetryPolicy(3, 100, 172800000L);
    }

    public  int getMin() {
        return min;
    }

    public  int getMax() {
        return max;
    }
}
