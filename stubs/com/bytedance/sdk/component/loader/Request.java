// Stand-in for the ad SDK's image loader (not published): what a network client needs of a request.
package com.bytedance.sdk.component.loader;

public interface Request {
    String getUrl();

    boolean shouldReadHeaders();

    /** Whether the fetch records when it started, was answered and ended. */
    default boolean needTiming() {
        return false;
    }
}
