// Stand-in for the ad SDK's native-view template component (com.bytedance.adsdk.widget.NativeComponent): a plain
// frame the host fills (pangle-core).
package com.bytedance.adsdk.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public class NativeComponent extends ComponentView<FrameLayout> {
    public NativeComponent(Context context) {
        super(context);
    }

    @Override
    public FrameLayout createView() {
        return new FrameLayout(context);
    }
}
