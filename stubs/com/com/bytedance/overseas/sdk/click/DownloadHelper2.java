// Stand-in for the ad SDK's jump handler factory (com.com.bytedance.overseas.sdk.click.DownloadHelper2): an ad's
// click is handled by the copy's deep-link handler (pangle-core).
package com.com.bytedance.overseas.sdk.click;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class DownloadHelper2 {
    public static JumpHandler create(Context context, AdModel model, String scene) {
        return new AdDeepLinkHandler(context, model, scene);
    }
}
