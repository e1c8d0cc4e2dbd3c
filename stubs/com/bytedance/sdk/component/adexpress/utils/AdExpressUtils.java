// Stand-in for the ad SDK's dynamic-layout renderer (not published): layout direction of a context.
package com.bytedance.sdk.component.adexpress.utils;

import android.content.Context;
import android.view.View;

public class AdExpressUtils {
    public static boolean isRtl(Context context) {
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
