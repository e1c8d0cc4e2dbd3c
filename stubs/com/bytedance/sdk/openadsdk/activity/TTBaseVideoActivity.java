// Stand-in for the ad SDK's full-screen video ad activity (com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity, not in the copy): the host of the reward screen: it keeps the slot of the ad and whether its playable showed (pangle-core).
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.video.playback.VideoContainer;

public class TTBaseVideoActivity extends Activity implements VideoContainer {
    public String slotId;
    public String tag;
    public boolean fullScreen;
    public boolean rewardVideo = true;
    public boolean playableShown;

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isRewardVideo() {
        return rewardVideo;
    }

    @Override
    public void onAdClicked() {}

    @Override
    public void onClickAction() {}

    public void onCountdownTick() {}

    public void onPlayableShow() {
        playableShown = true;
    }

    public void onPlayableShown() {
        playableShown = true;
    }
}
