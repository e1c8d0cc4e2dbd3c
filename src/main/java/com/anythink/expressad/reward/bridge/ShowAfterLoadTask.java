/*
 * Runnable that CampaignPlayCallback posts for a non-bidding campaign with a usable video URL.
 * When it runs, it asks the shared RewardWebLoader instance to load a web page for that URL using
 * the controller's settings and the request, session and cache keys. The result comes back through
 * a ShowAfterLoadCallback that wraps this task.
 */
package com.anythink.expressad.reward.bridge;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.videocommon.cache.ResourceLoader;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 非竞价 + 有效视频 URL 时派出的加载任务
 */
final class ShowAfterLoadTask implements Runnable {

    public final CampaignPlayCallback parent;

    /**
     * The campaign whose video URL is loaded; it can differ from parent.campaign, which is passed
     * to the loader as the campaign.
     */
    public final Campaign baseCampaign;
    public final String requestKey;
    public final String sessionKey;
    public final String cacheKey;
    /**
     * The whole list received by onCampaignReady, kept with the task.
     */
    public final CopyOnWriteArrayList campaigns;

    ShowAfterLoadTask(CampaignPlayCallback parent, Campaign baseCampaign, String requestKey, String sessionKey,
                      String cacheKey, CopyOnWriteArrayList<Campaign> campaigns) {
        this.parent = parent;
        this.baseCampaign = baseCampaign;
        this.requestKey = requestKey;
        this.sessionKey = sessionKey;
        this.cacheKey = cacheKey;
        this.campaigns = campaigns;
    }

    @Override
    public final void run() {
        baseCampaign.getAdId();
        // getVideoInfo() is not checked for null here; CampaignPlayCallback posts this task only
        // after checking that the video info and URL are present. The resource path is looked up
        // by the video URL.
        RewardWebLoader.InstanceHolder.getInstance().loadWebPage(
                RewardController.accessAutoPlay(parent.controller),
                RewardController.accessHandler(parent.controller),
                RewardController.accessShowEndCard(parent.controller),
                RewardController.accessMuted(parent.controller),
                null,
                baseCampaign.getVideoInfo().getVideoUrl(),
                RewardController.accessRequestMode(parent.controller),
                parent.campaign,
                RewardController.accessCampaigns(parent.controller),
                ResourceLoader.getInstance().getResourcePath(baseCampaign.getVideoInfo().getVideoUrl()),
                requestKey, sessionKey, cacheKey,
                RewardController.accessVideoConfig(parent.controller),
                new ShowAfterLoadCallback(this));
    }
}
