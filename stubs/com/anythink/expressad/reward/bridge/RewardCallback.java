// Stand-in for the AnyThink SDK's rewarded video load listener (the SDK is not served): the SDK's
// rewarded video API hands one to RewardController to hear how a load went.
package com.anythink.expressad.reward.bridge;

public interface RewardCallback {
    void onLoadStart();

    void onLoadSuccess();

    void onLoadFail(String message);
}
