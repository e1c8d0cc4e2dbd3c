// Stand-in for the ad SDK's reward video settings (Mintegral SDK, not served).
package com.mbridge.msdk.videocommon.setting;

public class RewardSetting {
    private long configTime;

    public long getConfigTime() {
        return configTime;
    }
}
