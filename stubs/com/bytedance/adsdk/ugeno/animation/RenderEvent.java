// Stand-in for the ad SDK's template engine (not published): what happened to which component.
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public class RenderEvent {
    private int eventType;
    private ComponentView<?> component;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public ComponentView<?> getComponent() {
        return component;
    }

    public void setComponent(ComponentView<?> component) {
        this.component = component;
    }
}
