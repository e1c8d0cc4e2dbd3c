// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.log.tracker.EventTracker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.log.tracker;

public interface EventTracker {
}
