// Stand-in for the ad SDK's reward screen top bar (com.bytedance.sdk.openadsdk.component.reward.click.TopBar, not in the copy): keeps whether it shows the countdown, skip and sound (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class TopBar {
    public boolean countdownVisible;
    public boolean skipVisible;
    public boolean soundVisible = true;

    public void setCountdown(String countdown, String text) {}

    public void setCountdownVisible(boolean visible) {
        countdownVisible = visible;
    }

    public void setSkipVisible(boolean visible) {
        skipVisible = visible;
    }

    public void showSkip(boolean visible) {
        skipVisible = visible;
    }

    public void showCloseButton() {}

    public void showClose(boolean visible) {}

    public void setSoundVisible(boolean visible) {
        soundVisible = visible;
    }

    public void setSoundMute(boolean muted) {}

    public void setSkipVisibility(int visibility) {
        skipVisible = visibility == android.view.View.VISIBLE;
    }

    public void setCloseVisibility(int visibility) {}

    public void setCountdownVisibility(int visibility) {
        countdownVisible = visibility == android.view.View.VISIBLE;
    }
}
