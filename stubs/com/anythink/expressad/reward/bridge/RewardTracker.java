// Stand-in for the AnyThink SDK's rewarded video tracker (the SDK is not served): its reports go
// to the SDK's own server, which can't be had, so nothing is sent.
package com.anythink.expressad.reward.bridge;

import com.anythink.expressad.videocommon.reward.AdSettings;

final class RewardTracker {
    private RewardTracker() {
    }

    void trackLoad(String placementId, String unitId, AdSettings settings) {
    }

    static final class Holder {
        private static final RewardTracker instance = new RewardTracker();

        static RewardTracker getInstance() {
            return instance;
        }
    }
}
