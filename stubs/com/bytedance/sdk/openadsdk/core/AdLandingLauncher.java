// Stand-in for the ad SDK's landing page launcher (com.bytedance.sdk.openadsdk.core.AdLandingLauncher): the SDK's
// landing activity is not rebuilt, so the ad's jump handler, or else the device's browser, opens the target (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.com.bytedance.overseas.sdk.click.JumpHandler;

public class AdLandingLauncher {
    public static boolean videoClick;

    public static void setVideoClick(boolean click) {
        videoClick = click;
    }

    public static boolean openLanding(Context context, AdModel model, Object landingListener, Object interactionListener,
            Object fallbackListener, String traceKey, JumpHandler jumpHandler, boolean fromClick, int playedTime) {
        JumpHandler handler = jumpHandler != null ? jumpHandler : new JumpHandler(context, model, traceKey);
        handler.setPlayedTime(playedTime);
        return handler.perform();
    }
}
