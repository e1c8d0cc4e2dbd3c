// Stand-in for the ad SDK's reward settings holder (Mintegral SDK, not served).
package com.mbridge.msdk.videocommon.setting;

public class RewardSettingManager {
    private static final RewardSettingManager INSTANCE = new RewardSettingManager();
    private final RewardSetting rewardSetting = new RewardSetting();

    public static RewardSettingManager getInstance() {
        return INSTANCE;
    }

    public RewardSetting getRewardSetting() {
        return rewardSetting;
    }
}
