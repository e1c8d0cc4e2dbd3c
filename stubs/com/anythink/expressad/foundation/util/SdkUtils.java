// Stand-in for the AnyThink SDK's screen helper (the SDK is not served): the screen's size and
// density from the display metrics.
package com.anythink.expressad.foundation.util;

import android.content.Context;
import android.util.DisplayMetrics;

import org.json.JSONObject;

public final class SdkUtils {
    private SdkUtils() {
    }

    public static JSONObject getScreenInfo(Context context) {
        JSONObject info = new JSONObject();
        if (context == null) {
            return info;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        try {
            info.put("width", metrics.widthPixels);
            info.put("height", metrics.heightPixels);
            info.put("density", metrics.density);
        } catch (Exception e) {
            e.getMessage();
        }
        return info;
    }
}
