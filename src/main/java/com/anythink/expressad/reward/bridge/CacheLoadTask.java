/*
 * Runnable that CacheResultCallback posts to the controller's handler once a campaign's cache is
 * ready. When it runs, it asks the shared RewardWebLoader instance to load the page for that
 * campaign. It passes the controller settings, the keys from the cache result and the local
 * resource path for the campaign id. The outcome arrives at a CacheLoadCallback that wraps this
 * task.
 */
package com.anythink.expressad.reward.bridge;

import com.anythink.expressad.videocommon.cache.ResourceLoader;

/**
 * 缓存就绪后由 Handler 派出的加载任务
 */
final class CacheLoadTask implements Runnable {
    /**
     * The callback that posted this task; it is the source of the controller and the campaign.
     */
    public final CacheResultCallback parent;

    /**
     * Keys taken from onCacheReady: requestKey holds its request id and sessionKey holds its
     * session id.
     */
    public final String cacheKey;
    public final String requestKey;
    public final String sessionKey;

    CacheLoadTask(CacheResultCallback parent, String cacheKey, String requestKey, String sessionKey) {
        this.parent = parent;
        this.cacheKey = cacheKey;
        this.requestKey = requestKey;
        this.sessionKey = sessionKey;
    }

    @Override
    public final void run() {
        parent.campaign.getAdId();
        // sessionKey is passed in two argument positions, and the resource path is looked up by
        // campaign id rather than by a video URL.
        RewardWebLoader.InstanceHolder.getInstance().loadBtPage(
                RewardController.accessAutoPlay(parent.controller),
                RewardController.accessHandler(parent.controller),
                RewardController.accessShowEndCard(parent.controller),
                RewardController.accessMuted(parent.controller),
                cacheKey,
                requestKey, sessionKey,
                parent.campaign.getCampaignId(),
                RewardController.accessRequestMode(parent.controller),
                parent.campaign,
                RewardController.accessCampaigns(parent.controller),
                ResourceLoader.getInstance().getResourcePath(parent.campaign.getCampaignId()),
                sessionKey,
                RewardController.accessVideoConfig(parent.controller),
                new CacheLoadCallback(this));
    }
}
