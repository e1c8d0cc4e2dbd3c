// Stand-in for the ad SDK's download/jump handler (com.com.bytedance.overseas.sdk.click.JumpHandler): opens the ad's
// target in the device's browser; app downloads are the SDK's and are not rebuilt (pangle-core).
package com.com.bytedance.overseas.sdk.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class JumpHandler {
    public final Context context;
    public final AdModel model;
    public final String scene;
    public int playedTime;

    public JumpHandler(Context context, AdModel model, String scene) {
        this.context = context;
        this.model = model;
        this.scene = scene;
    }

    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPlayedTime(int playedTime) {
        this.playedTime = playedTime;
    }

    /** Opens the ad's target URL; false when it has none. */
    public boolean perform() {
        String url = model == null ? null : model.getTargetUrl();
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public void handleJump() {
        perform();
    }
}
