// Stand-in for the ad SDK's template engine (not published): told when a view is rendered.
package com.bytedance.adsdk.ugeno.animation;

public interface RenderCallback {
    void onRender(com.bytedance.adsdk.ugeno.component.ComponentView<?> component);
}
