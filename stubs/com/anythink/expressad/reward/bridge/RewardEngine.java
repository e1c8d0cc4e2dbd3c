// Stand-in for the AnyThink SDK's rewarded video engine interface (the SDK is not served): what its
// rewarded video API asks of the controller.
package com.anythink.expressad.reward.bridge;

public interface RewardEngine {
    boolean isReadyToPlay();

    void setRewardCallback(RewardCallback callback);

    boolean isPlaying();

    void onClose();

    void onDestroy();
}
