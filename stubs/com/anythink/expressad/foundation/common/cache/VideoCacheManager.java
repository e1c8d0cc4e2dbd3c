// Stand-in for the AnyThink SDK's shown-campaign cache (the SDK is not served): the campaigns
// shown per unit, and when each play tracking url was sent.
package com.anythink.expressad.foundation.common.cache;

import com.anythink.expressad.foundation.model.Campaign;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoCacheManager {
    public static Map<String, Campaign> cacheStore = new ConcurrentHashMap<>();
    public static Map<String, Long> sentTimes = new ConcurrentHashMap<>();

    private VideoCacheManager() {
    }

    public static void cacheCampaign(String unitId, Campaign campaign, String tag) {
        cacheStore.put(unitId + tag + campaign.getId(), campaign);
    }
}
