// Stand-in for the AnyThink SDK's rewarded video counter (the SDK is not served): the campaigns
// loaded per unit, and the session of the last response.
package com.anythink.expressad.reward.count;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RewardCounter {
    public static String sSessionId = "";
    private static final Map<String, Integer> counts = new ConcurrentHashMap<>();

    private RewardCounter() {
    }

    public static void setCount(String unitId, int count) {
        counts.put(String.valueOf(unitId), count);
    }

    public static int getCount(String unitId) {
        Integer count = counts.get(String.valueOf(unitId));
        return count == null ? 0 : count;
    }
}
