// Stand-in for the ad SDK's template reference (com.bytedance.sdk.openadsdk.core.event.EventParams) that the SDK core
// hands the template cache: the template's id, its URL and its version (pangle-core).
package com.bytedance.sdk.openadsdk.core.event;

public class EventParams {
    private final String eventTag;
    private final String extraValue;
    private final String eventLabel;

    public EventParams(String eventTag, String extraValue, String eventLabel) {
        this.eventTag = eventTag;
        this.extraValue = extraValue;
        this.eventLabel = eventLabel;
    }

    public String getEventTag() {
        return eventTag;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public String getEventLabel() {
        return eventLabel;
    }
}
