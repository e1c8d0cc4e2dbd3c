// Stand-in for the ad SDK's dynamic-layout renderer (not published): which text styles the renderer supports.
package com.bytedance.sdk.component.adexpress.util;

import android.text.TextUtils;

public class TemplateUtils {
    /** A style is supported when it names one. */
    public static boolean isSupported(String styleId) {
        return !TextUtils.isEmpty(styleId);
    }
}
