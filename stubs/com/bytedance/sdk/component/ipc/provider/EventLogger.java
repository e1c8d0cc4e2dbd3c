// Stand-in for the ad SDK's event-log core (not published): argument checks.
package com.bytedance.sdk.component.ipc.provider;

public class EventLogger {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
