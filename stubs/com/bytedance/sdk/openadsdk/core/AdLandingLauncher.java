// Stand-in for the ad SDK's landing page launcher (com.bytedance.sdk.openadsdk.core.AdLandingLauncher): the SDK's
// landing activity is not rebuilt, so the ad's target URL opens in the device's browser (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.com.bytedance.overseas.sdk.click.JumpHandler;

public class AdLandingLauncher {
    public static boolean videoClick;

    public static void setVideoClick(boolean click) {
        videoClick = click;
    }

    public static boolean openLanding(Context context, AdModel model, Object landingListener, Object interactionListener,
            Object fallbackListener, String traceKey, JumpHandler jumpHandler, boolean fromClick, int playedTime) {
        return openLandingPage(context, model == null ? null : model.getTargetUrl(), model, 0, traceKey, fromClick);
    }

    public static boolean launch(Context context, AdModel model, int source, Object interactionListener,
            Object fallbackListener, String tag, JumpHandler jumpHandler, boolean fromClick, int playedTime) {
        return openLandingPage(context, model == null ? null : model.getTargetUrl(), model, source, tag, fromClick);
    }

    /** Opens the URL; false when there is none or nothing takes it. */
    public static boolean openLandingPage(Context context, String url, AdModel model, int source, String tag, boolean fromClick) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
