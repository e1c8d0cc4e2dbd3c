// Stand-in for the ad SDK's reward screen mute manager (com.bytedance.sdk.openadsdk.component.reward.click.MuteManager, not in the copy): keeps the mute state the user chose (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class MuteManager {
    private int muteState = -1;

    public void setMuted(boolean muted) {
        muteState = muted ? 1 : 0;
    }

    public boolean isUserMuted() {
        return muteState == 1;
    }

    public int getMuteState() {
        return muteState;
    }

    public void setMuteState(int state) {
        muteState = state;
    }
}
