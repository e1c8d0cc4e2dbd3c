// Stand-in for AnyThink's resource helper (the AnyThink SDK is not served): a resource id by name
// and type, and dp to px.
package com.anythink.core.common.utils;

import android.content.Context;

public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
