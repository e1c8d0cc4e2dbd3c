// Stand-in for the ad SDK's dynamic-layout renderer (not published): the frame that holds one rendered element (DynamicBaseWidget).
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

public class DynamicBaseWidget extends FrameLayout {
    public DynamicBaseWidget(Context context) {
        super(context);
    }
}
