// Stand-in for the ad SDK's dynamic-layout renderer (not published): the frame that holds one rendered element (DynamicBaseWidgetImp).
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

public class DynamicBaseWidgetImp extends DynamicBaseWidget {
    public DynamicBaseWidgetImp(Context context) {
        super(context);
    }
}
