// Stand-in for the ad SDK's playable-ad bridge interface (com.bytedance.sdk.openadsdk.playback.AdPlayer): what a page's
// playable ad asks the app to do (pangle-core).
package com.bytedance.sdk.openadsdk.playback;

import android.content.Context;

import org.json.JSONObject;

public interface AdPlayer {
    void play(Context context, JSONObject data, String picHost, int mode, boolean canPreload);

    void playAd(Context context, JSONObject data, String picHost);

    void onEvent(JSONObject data);

    void onRelease(JSONObject data);

    void onHide();

    void onShow();

    void clearCache();
}
