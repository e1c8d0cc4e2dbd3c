// Stand-in for the ad SDK's event-log core (not published): how many stored events a read may take.
package com.bytedance.sdk.component.event.core.config;

import android.content.Context;

public class EventLimits {
    /** The number of events a batch read takes: the number asked for. */
    public static long getLimit(int requested, Context context) {
        return requested;
    }

    /** The number of events a query reads: the number asked for. */
    public static long getQueryLimit(int requested, Context context) {
        return requested;
    }
}
