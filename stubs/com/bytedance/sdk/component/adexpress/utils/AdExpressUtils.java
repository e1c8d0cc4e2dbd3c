// Stand-in for the ad SDK's dynamic-layout renderer (not published): layout direction of a context; whether a video's
// container takes the video's fitted size (the SDK's device rule is not known: it keeps its own).
package com.bytedance.sdk.component.adexpress.utils;

import android.content.Context;
import android.view.View;

public class AdExpressUtils {
    public static boolean isRtl(Context context) {
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean shouldResizeContainer(Context context) {
        return false;
    }
}
