package com.anythink.expressad.reward.bridge;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.videocommon.cache.ResourceLoader;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 竞价 + mIsShowing=true + mIsNotified=false 时派出的加载任务
 */
final class ShowSignalTask implements Runnable {

    public final CampaignPlayCallback parent;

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
        RewardWebLoader.InstanceHolder.getInstance().loadBtPage(
                RewardController.isAutoPlay(parent.controller),
                RewardController.getHandler(parent.controller),
                RewardController.isEndCardEnabled(parent.controller),
                RewardController.isMuted(parent.controller),
                cacheKey,
                RewardController.getPlacementId(parent.controller),
                sessionKey,
                parent.campaign.getCampaignId(),
                RewardController.getRequestType(parent.controller),
                parent.campaign,
                RewardController.getCampaigns(parent.controller),
                ResourceLoader.getInstance().getResourcePath(parent.campaign.getCampaignId()),
                sessionKey,
                RewardController.getVideoConfig(parent.controller),
                new ShowSignalCallback(this));
    }
}
