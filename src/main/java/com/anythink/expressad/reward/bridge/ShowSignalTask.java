/*
 * Runnable that CampaignPlayCallback posts on the bidding path, after the cache is ready and the
 * one-time notification has been claimed. When it runs, it asks the shared RewardWebLoader to load
 * the page for the parent campaign using the controller's settings. The result goes to a
 * ShowSignalCallback that wraps this task.
 */
package com.anythink.expressad.reward.bridge;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.videocommon.cache.ResourceLoader;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 竞价 + mIsShowing=true + mIsNotified=false 时派出的加载任务
 */
final class ShowSignalTask implements Runnable {

    public final CampaignPlayCallback parent;

    /**
     * Cache key and session id received by onCampaignReady.
     */
    public final String cacheKey;
    public final String sessionKey;
    public final CopyOnWriteArrayList campaigns;

    ShowSignalTask(CampaignPlayCallback parent, String cacheKey, String sessionKey,
                   CopyOnWriteArrayList<Campaign> campaigns) {
        this.parent = parent;
        this.cacheKey = cacheKey;
        this.sessionKey = sessionKey;
        this.campaigns = campaigns;
    }

    @Override
    public final void run() {
        parent.campaign.getAdId();
        // Unlike CacheLoadTask, this call passes the controller's placement id where that task
        // passes its request key, and sessionKey appears twice. The resource path is looked up by
        // campaign id.
        RewardWebLoader.InstanceHolder.getInstance().loadBtPage(
                RewardController.accessAutoPlay(parent.controller),
                RewardController.accessHandler(parent.controller),
                RewardController.accessShowEndCard(parent.controller),
                RewardController.accessMuted(parent.controller),
                cacheKey,
                RewardController.accessPlacementId(parent.controller),
                sessionKey,
                parent.campaign.getCampaignId(),
                RewardController.accessRequestMode(parent.controller),
                parent.campaign,
                RewardController.accessCampaigns(parent.controller),
                ResourceLoader.getInstance().getResourcePath(parent.campaign.getCampaignId()),
                sessionKey,
                RewardController.accessVideoConfig(parent.controller),
                new ShowSignalCallback(this));
    }
}
