// Stand-in for the ad SDK's process helper (not published): the name of the running process.
package com.bytedance.sdk.component.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class ContextInfo {
    public static String getName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        return context.getPackageName();
    }
}
