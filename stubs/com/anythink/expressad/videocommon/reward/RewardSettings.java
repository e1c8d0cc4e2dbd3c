// Stand-in for the AnyThink SDK's rewarded video app setting (the SDK is not served): the region
// codes and reward items that RewardSettingManager sets and ItemConfig reads. The applyDefault*
// members stand for the SDK's own defaults of values that nothing here reads; they keep none.
package com.anythink.expressad.videocommon.reward;

import java.util.Map;

public final class RewardSettings {
    private Map<String, Integer> regionCodes;
    private Map<String, ?> itemConfigs;

    public void setRegionCodes(Map<String, Integer> regionCodes) {
        this.regionCodes = regionCodes;
    }

    public void setItemConfigs(Map<String, ?> itemConfigs) {
        this.itemConfigs = itemConfigs;
    }

    public Map<String, ?> getItemConfigs() {
        return itemConfigs;
    }

    public void applyDefaultInterval() {
    }

    public void applyDefaultTimeout() {
    }

    public void applyDefaultLimit() {
    }

    public void applyDefaultRetry() {
    }

    public void applyDefaultExpiry() {
    }
}
