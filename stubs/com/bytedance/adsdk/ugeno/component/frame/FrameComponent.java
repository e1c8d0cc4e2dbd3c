// Stand-in for the ad SDK's template engine (not published): the "frame" component, shown as a FrameLayout.
package com.bytedance.adsdk.ugeno.component.frame;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.component.ContainerComponent;

public class FrameComponent extends ContainerComponent<FrameLayout> {
    public FrameComponent(Context context) {
        super(context);
    }

    @Override
    public FrameLayout createView() {
        return new FrameLayout(context);
    }
}
