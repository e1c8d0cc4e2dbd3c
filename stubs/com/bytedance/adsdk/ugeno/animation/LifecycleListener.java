// Stand-in for the ad SDK's template engine (not published): told of the steps of building and updating a view tree.
package com.bytedance.adsdk.ugeno.animation;

public interface LifecycleListener {
    void onBuildStart();

    void onBuildEnd();

    void onUpdateStart();

    void onRenderEvent(RenderEvent event);
}
