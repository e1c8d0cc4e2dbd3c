// Stand-in for the ad SDK's interaction style view (com.bytedance.sdk.openadsdk.component.reward.view.FullInteractionStyleView, not in the copy): a frame holding the video container of an interactive reward ad (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class FullInteractionStyleView extends FrameLayout {
    private final FrameLayout videoContainer;

    public FullInteractionStyleView(Context context, Object styleConfig) {
        super(context);
        videoContainer = new FrameLayout(context);
        addView(videoContainer);
    }

    public void init(AdModel ad, float volume, int rewardType, int width, int height) {}

    public FrameLayout getVideoContainer() {
        return videoContainer;
    }

    public View getInteractionStyleRootView() {
        return this;
    }

    public void setIsMute(boolean muted) {}

    public void setDownloadListener(android.webkit.DownloadListener listener) {}
}
