/*
 * Handles cache results for one campaign and decides whether to start the page load. onCacheReady
 * marks the controller as showing. If the campaign request has already succeeded and no load has
 * been claimed yet, it claims one under the controller's lock and posts a CacheLoadTask.
 * onCacheError reports a load failure unless the campaign's ad types mean the error is ignored.
 * For bidding requests, CampaignPlayCallback reads the mIsShowing flag set here, and this class
 * reads mIsLoadSuccessFlag set there, so whichever result arrives second starts the load.
 */
package com.anythink.expressad.reward.bridge;

import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.Campaign;

import strings.Strings;

/**
 * Cache 结果回调.
 */
final class CacheResultCallback implements RewardWebLoader.ResultListener {

    /**
     * These values are captured at construction; CacheLoadCallback later passes them to
     * checkReadyToShow.
     */
    public final boolean isBidding;
    public final int requestType;
    public final Campaign campaign;
    public final RewardController controller;

    @Override
    public final void onCacheReady(String requestId, String sessionId, String cacheKey) {
        // This is set before the check so that a bidding campaign-ready event arriving later sees
        // the cache as ready and can start the load itself.
        controller.mIsShowing = true;
        if (controller.mIsLoadSuccessFlag && !controller.mIsNotified && RewardController.accessHandler(controller) != null) {
            Object obj = controller.mLock;
            // The unlocked check is repeated under mLock so that, of two racing callers, only one
            // sets mIsNotified and posts the task; the other returns.
            synchronized (obj) {
                if (controller.mIsNotified) {
                    return;
                }
                controller.mIsNotified = true;
            }
            // Loading moves onto the handler's thread; requestId and sessionId become the task's
            // request and session keys.
            RewardController.accessHandler(controller).post(new CacheLoadTask(this, cacheKey, requestId, sessionId));
        } else {
            Strings.decode("", "");
            boolean z = controller.mIsLoadSuccessFlag;
            Strings.decode("", "");
            boolean z2 = controller.mIsNotified;
        }
    }

    @Override
    public final void onCacheError(String requestId, AdError2 adError) {
        if (RewardController.accessAllCampaigns(controller) != null && RewardController.accessAllCampaigns(controller).size() > 0
                && RewardController.accessAllCampaigns(controller).get(0) != null) {
            RewardController.accessAllCampaigns(controller).size();
        }
        // The error is dropped when the ad types contain 3, or when they contain 2 and this is the
        // first campaign. For example, ad types [2] with a campaign id equal to the first campaign
        // id returns here, while [2] on a later campaign falls through to the failure report.
        if (campaign.getAdTypes() != null && campaign.getAdTypes().size() > 0) {
            if (campaign.getAdTypes().contains(3)) {
                return;
            }
            if (campaign.getCampaignId().equals(campaign.getFirstCampaignId())) {
                if (campaign.getAdTypes().contains(2)) {
                    return;
                }
            }
        }
        // Clearing mIsShowing stops a later campaign-ready event from starting a load for a failed
        // cache.
        controller.mIsShowing = false;
        RewardController.accessAllCampaigns(controller);
        RewardController.accessMuted(controller);
        if (RewardController.accessHandler(controller) != null) {
            RewardController.accessHandler(controller).removeMessages(5);
        }
        if (RewardController.accessRewardListener(controller) != null && !controller.mIsCallbackSent) {
            controller.mIsCallbackSent = true;
            if (RewardController.accessAllCampaigns(controller) != null
                    && RewardController.accessAllCampaigns(controller).size() > 0) {
                // When the controller holds any campaigns, the loader's message is replaced with a
                // fixed message before it reaches the listener.
                adError.setMessage(Strings.decode("", ""));
            }
            RewardCallback rewardListener = RewardController.accessRewardListener(controller);
            RewardController.accessAllCampaigns(controller);
            rewardListener.onLoadFail(adError.getMessage());
        }
    }

    CacheResultCallback(RewardController controller, Campaign campaign, boolean isBidding, int requestType) {
        this.controller = controller;
        this.campaign = campaign;
        this.isBidding = isBidding;
        this.requestType = requestType;
    }
}
