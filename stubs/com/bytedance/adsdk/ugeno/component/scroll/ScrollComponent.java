// Stand-in for the ad SDK's template engine (not published): the "scroll" component, shown as a FrameLayout.
package com.bytedance.adsdk.ugeno.component.scroll;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.component.ContainerComponent;

public class ScrollComponent extends ContainerComponent<FrameLayout> {
    public ScrollComponent(Context context) {
        super(context);
    }

    @Override
    public FrameLayout createView() {
        return new FrameLayout(context);
    }
}
