// Stand-in for the ad SDK's reward screen top bar (com.bytedance.sdk.openadsdk.component.reward.click.TopBar, not in the copy): keeps what it shows: countdown, skip, close and sound (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class TopBar {
    public String countdown;
    public String countdownText;
    public boolean countdownVisible;
    public boolean skipVisible;
    public boolean closeVisible;
    public boolean soundVisible = true;
    public boolean soundMuted;

    public void setCountdown(String countdown, String text) {
        this.countdown = countdown;
        this.countdownText = text;
    }

    public void setCountdownVisible(boolean visible) {
        countdownVisible = visible;
    }

    public void setSkipVisible(boolean visible) {
        skipVisible = visible;
    }

    public void showSkip(boolean visible) {
        skipVisible = visible;
    }

    public void showCloseButton() {
        closeVisible = true;
    }

    public void showClose(boolean visible) {
        closeVisible = visible;
    }

    public void setSoundVisible(boolean visible) {
        soundVisible = visible;
    }

    public void setSoundMute(boolean muted) {
        soundMuted = muted;
    }
}
