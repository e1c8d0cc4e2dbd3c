package com.anythink.expressad.reward.bridge;

import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.Campaign;

import strings.Strings;

/**
 * Cache 结果回调.
 */
final class CacheResultCallback implements RewardWebLoader.ResultListener {

    public final boolean isBidding;
    public final int requestType;
    public final Campaign campaign;
    public final RewardController controller;

    @Override
    public final void onCacheReady(String requestId, String sessionId, String cacheKey) {
        controller.mIsShowing = true;
        if (controller.mIsLoadSuccess && !controller.mIsNotified && RewardController.getHandler(controller) != null) {
            Object obj = controller.mLock;
            synchronized (obj) {
                if (controller.mIsNotified) {
                    return;
                }
                controller.mIsNotified = true;
            }
            RewardController.getHandler(controller).post(new CacheLoadTask(this, cacheKey, requestId, sessionId));
        } else {
            Strings.decode("", "");
            boolean z = controller.mIsLoadSuccess;
            Strings.decode("", "");
            boolean z2 = controller.mIsNotified;
        }
    }

    @Override
    public final void onCacheError(String requestId, AdError2 adError) {
        if (RewardController.getAllCampaigns(controller).get(0) != null) {
            RewardController.getAllCampaigns(controller).size();
        }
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
        controller.mIsShowing = false;
        RewardController.getAllCampaigns(controller);
        RewardController.isMuted(controller);
        if (RewardController.getHandler(controller) != null) {
            RewardController.getHandler(controller).removeMessages(5);
        }
        if (RewardController.getRewardListener(controller) != null && !controller.mIsCallbackSent) {
            controller.mIsCallbackSent = true;
            if (RewardController.getAllCampaigns(controller) != null
                    && RewardController.getAllCampaigns(controller).size() > 0) {
                adError.setMessage(Strings.decode("", ""));
            }
            AdUnitDetailAdapter rewardListener = RewardController.getRewardListener(controller);
            RewardController.getAllCampaigns(controller);
            rewardListener.onFailure(adError.getMessage());
        }
    }

    CacheResultCallback(RewardController controller, Campaign campaign, boolean isBidding, int requestType) {
        this.controller = controller;
        this.campaign = campaign;
        this.isBidding = isBidding;
        this.requestType = requestType;
    }
}
