// Stand-in for the ad SDK's advertiser website screen (com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity): the
// screen is not rebuilt, so the ad's target URL opens in the browser (pangle-core).
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.AdLandingLauncher;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class TTWebsiteActivity {
    public static void launch(Activity activity, AdModel model, String tag) {
        open(activity, model, tag);
    }

    public static void open(android.content.Context context, AdModel model, String tag) {
        AdLandingLauncher.openLandingPage(context, model == null ? null : model.getTargetUrl(), model, 0, tag, true);
    }
}
