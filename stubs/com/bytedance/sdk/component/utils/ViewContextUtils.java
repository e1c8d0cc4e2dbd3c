// Stand-in for the ad SDK's view helper (com.bytedance.sdk.component.utils.ViewContextUtils): a view's context (pangle-core).
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.view.View;

public class ViewContextUtils {
    public static Context getContext(View view) {
        return view == null ? null : view.getContext();
    }
}
