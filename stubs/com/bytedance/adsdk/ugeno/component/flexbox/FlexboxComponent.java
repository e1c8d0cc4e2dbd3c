// Stand-in for the ad SDK's template engine (not published): the "flexbox" component, shown as a LinearLayout.
package com.bytedance.adsdk.ugeno.component.flexbox;

import android.content.Context;
import android.widget.LinearLayout;

import com.bytedance.adsdk.ugeno.component.ContainerComponent;

public class FlexboxComponent extends ContainerComponent<LinearLayout> {
    public FlexboxComponent(Context context) {
        super(context);
    }

    @Override
    public LinearLayout createView() {
        return new LinearLayout(context);
    }
}
