// Stand-in for the ad SDK's dynamic-layout renderer (not published): something whose animations can be stopped.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public interface Animatable {
    void cancel();
}
