// Stand-in for the ad SDK's template engine (not published): told when a component is clicked.
package com.bytedance.adsdk.ugeno.animation;

public interface ClickListener {
    void onClick(com.bytedance.adsdk.ugeno.component.ComponentView<?> component);
}
