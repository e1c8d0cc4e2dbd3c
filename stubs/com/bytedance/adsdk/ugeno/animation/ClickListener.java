// Stand-in for the ad SDK's template engine (not published): told when a component is clicked.
package com.bytedance.adsdk.ugeno.animation;

import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public interface ClickListener {
    void onClick(ComponentView component, MotionEvent event);
}
