// Stand-in for the ad SDK's template engine (not published): records render steps.
package com.bytedance.adsdk.ugeno.animation;

public interface RenderTracker {
    void track(String step);
}
