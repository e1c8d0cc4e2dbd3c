// Stand-in for the ad SDK's reward screen page manager (com.bytedance.sdk.openadsdk.component.reward.click.PageManager, not in the copy): keeps whether the landing page is active and muted (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class PageManager {
    public boolean active;
    public boolean muted;

    public void onLoadUrl(String url) {
        active = true;
    }

    public void onPageFinished(String url) {}

    public void onPageLoadResult(boolean success) {}

    public void onReceivedError(int code, String description, String url) {}

    public void onReceivedHttpError(boolean mainFrame, String url, int status) {}

    public void onRenderSuccess() {}

    public void onVisibilityChanged(boolean visible) {}

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void updateProgress(int progress) {}

    public void hidePage() {}

    public boolean isActive() {
        return active;
    }

    public void finish(int reason) {
        active = false;
    }

    public void startPlayable(int type, com.bytedance.sdk.openadsdk.core.model.AdModel ad, boolean rewardVideo) {
        active = true;
    }

    public void onPlayableStarted() {}

    /** Seconds a playable may take to load. */
    public int getPlayableTimeout() {
        return 10;
    }

    public Object getPlayableCallback() {
        return null;
    }

    public void setDownloadListener(android.webkit.DownloadListener listener) {}

    public void setAdListener(com.bytedance.sdk.openadsdk.IRewardAdInteractionListener listener) {}
}
