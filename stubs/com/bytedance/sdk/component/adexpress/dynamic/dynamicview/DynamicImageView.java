// Stand-in for the ad SDK's dynamic-layout renderer (not published): the frame that holds one rendered element (DynamicImageView).
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

public class DynamicImageView extends DynamicBaseWidgetImp {
    public DynamicImageView(Context context) {
        super(context);
    }
}
