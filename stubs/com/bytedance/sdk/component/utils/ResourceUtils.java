// Stand-in for the ad SDK's resource lookup by name (com.bytedance.sdk.component.utils.ResourceUtils) (pangle-core).
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class ResourceUtils {
  public static String getString(Context context, String name) {
    return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
  }
}
