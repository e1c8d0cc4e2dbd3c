// Stand-in for the AnyThink SDK's offer manager (the SDK is not served): whether video caching is
// suspended, and the offers of each unit: a unit's campaigns are ready to play once each one's video
// lies whole in the video cache (CampaignDownloadTask's), and are then its offers.
package com.anythink.expressad.videocommon.cache;

import android.text.TextUtils;

import com.anythink.core.common.cache.CacheEntry;
import com.anythink.expressad.foundation.model.Campaign;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OfferManager {
    private static final OfferManager instance = new OfferManager();
    private volatile boolean suspended;
    private final Map<String, List<Campaign>> offers = new ConcurrentHashMap<>();

    public static OfferManager getInstance() {
        return instance;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public boolean checkReady(String unitId, boolean muted, int count, boolean isVideo, int adType, List<Campaign> campaigns) {
        if (campaigns == null || campaigns.isEmpty()) {
            return false;
        }
        for (Campaign campaign : campaigns) {
            if (TextUtils.isEmpty(campaign.getVideoUrl())) {
                return false;
            }
            CacheEntry entry = CachePathHelper.getCacheEntry(campaign.getVideoUrl());
            if (entry == null || entry.getProgress() < 100) {
                return false;
            }
        }
        offers.put(String.valueOf(unitId), new ArrayList<>(campaigns));
        return true;
    }

    public List<Campaign> getCampaigns(String unitId) {
        List<Campaign> list = offers.get(String.valueOf(unitId));
        return list == null ? new ArrayList<>() : list;
    }
}
