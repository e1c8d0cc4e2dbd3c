// Stand-in for the ad SDK's reward screen page manager (com.bytedance.sdk.openadsdk.component.reward.click.PageManager, not in the copy): keeps the landing page state as the controllers report it (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class PageManager {
    public String loadedUrl;
    public String finishedUrl;
    public boolean active;
    public boolean visible;
    public boolean muted;
    public boolean rendered;
    public int progress;
    public int finishReason = -1;
    public int errorCode;
    public Boolean loadResult;
    public android.webkit.DownloadListener downloadListener;
    public com.bytedance.sdk.openadsdk.IRewardAdInteractionListener adListener;

    public void onLoadUrl(String url) {
        loadedUrl = url;
        active = true;
    }

    public void onPageFinished(String url) {
        finishedUrl = url;
    }

    public void onPageLoadResult(boolean success) {
        loadResult = success;
    }

    public void onReceivedError(int code, String description, String url) {
        errorCode = code;
    }

    public void onReceivedHttpError(boolean mainFrame, String url, int status) {
        if (mainFrame) {
            errorCode = status;
        }
    }

    public void onRenderSuccess() {
        rendered = true;
    }

    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void updateProgress(int progress) {
        this.progress = progress;
    }

    public void hidePage() {
        visible = false;
    }

    public boolean isActive() {
        return active;
    }

    public void finish(int reason) {
        finishReason = reason;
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

    public void setDownloadListener(android.webkit.DownloadListener listener) {
        downloadListener = listener;
    }

    public void setAdListener(com.bytedance.sdk.openadsdk.IRewardAdInteractionListener listener) {
        adListener = listener;
    }
}
