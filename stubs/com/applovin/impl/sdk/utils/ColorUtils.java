// Stand-in for the ad SDK's colour helper (AppLovin SDK, not served).
package com.applovin.impl.sdk.utils;

import android.content.Context;

public class ColorUtils {
    public static int getColor(int colorRes, Context context) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
