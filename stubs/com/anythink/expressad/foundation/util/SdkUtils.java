// Stand-in for the AnyThink SDK's screen helper (the SDK is not served): the screen's size and
// density from the display metrics.
package com.anythink.expressad.foundation.util;

import android.content.Context;
import android.util.DisplayMetrics;

import org.json.JSONObject;

public final class SdkUtils {
    private SdkUtils() {
    }

    /** Whether the advertised app's install state matters: where the campaign names its package. */
    public static boolean shouldCheckInstall(com.anythink.expressad.foundation.model.Campaign campaign) {
        return campaign != null && !android.text.TextUtils.isEmpty(campaign.getPackageName());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || android.text.TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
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
