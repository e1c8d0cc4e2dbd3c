// Stand-in for the ad SDK's process helper (not published): whether this is the app's main process.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;

public class ListUtils {
    public static String getProcessName(Context context) {
        return ContextInfo.getName(context);
    }

    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(getProcessName(context), context.getPackageName());
    }

    public static boolean hasItems(Collection<?> items) {
        return items != null && !items.isEmpty();
    }
}
