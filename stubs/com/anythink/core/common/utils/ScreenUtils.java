// Stand-in for the AnyThink SDK's screen state helper (the SDK is not served): whether the screen
// is on.
package com.anythink.core.common.utils;

import android.content.Context;
import android.os.PowerManager;

import com.anythink.core.common.base.ContextManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static boolean isScreenOn() {
        Context context = ContextManager.getInstance().getContext();
        PowerManager manager = context == null ? null : (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return manager != null && manager.isInteractive();
    }
}
