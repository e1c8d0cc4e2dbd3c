// Stand-in for the ad SDK's handler helper (com.bytedance.sdk.component.utils.HandlerUtils): the main thread's handler (pangle-core).
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
