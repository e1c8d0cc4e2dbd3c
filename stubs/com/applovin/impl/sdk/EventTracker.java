// Stand-in for the ad SDK's internal event tracker (AppLovin SDK, not served): logs each event.
package com.applovin.impl.sdk;

import java.util.Map;

public class EventTracker {
    public enum EventType {
        TASK_TIMEOUT, TASK_EXCEPTION, FORMAT_MISMATCH
    }

    public void trackEvent(EventType type, Map<String, String> parameters) {
        Logger2.log("EventTracker", type + " " + parameters);
    }

    public void trackEvent(String name, Map<String, String> parameters) {
        Logger2.log("EventTracker", name + " " + parameters);
    }

    public void trackEvent(String name) {
        trackEvent(name, null);
    }

    public void trackEvent(EventType type, String tag, Map<String, String> parameters) {
        Logger2.log("EventTracker", type + " " + tag + " " + parameters);
    }
}
