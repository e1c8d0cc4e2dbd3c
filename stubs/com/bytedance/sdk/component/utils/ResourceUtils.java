// Stand-in for the ad SDK's resource lookup by name (com.bytedance.sdk.component.utils.ResourceUtils) (pangle-core).
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class ResourceUtils {
  public static String getString(Context context, String name) {
    return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
  }

    /** A string resource of the app by name, or "" when it has none. */
    public static String getValue(android.content.Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static int getAnimId(Context context, String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    /** A drawable of the app by name, or null when it has none. */
    public static android.graphics.drawable.Drawable getDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getDrawable(id);
    }
}
