package com.anythink.expressad.reward.bridge;

import com.anythink.expressad.foundation.model.AdError2;

import java.util.List;

import strings.Strings;

/** ShowSignalTask 的加载结果回调 */
final class ShowSignalCallback implements RewardWebLoader.LoadCallback {

    public final ShowSignalTask task;

    ShowSignalCallback(ShowSignalTask task) {
        this.task = task;
    }

    @Override
    public final void onLoaded() {
        if (task.parent.controller.isReadyToShow(RewardController.getCampaigns(task.parent.controller),
                task.parent.isBidding, task.parent.requestType)) {
            String unitId = RewardController.getUnitId(task.parent.controller);
            List currentCampaigns = RewardController.getCurrentCampaigns(task.parent.controller);
            RewardController.isMuted(task.parent.controller);
            RewardController.applyCampaignState(unitId, currentCampaigns);
            if (RewardController.getHandler(task.parent.controller) != null) {
                RewardController.getHandler(task.parent.controller).removeMessages(5);
            }
            if (RewardController.getRewardListener(task.parent.controller) != null
                    && !task.parent.controller.mIsEndCardShown) {
                task.parent.controller.mIsEndCardShown = true;
                AdUnitDetailAdapter rewardListener = RewardController.getRewardListener(task.parent.controller);
                RewardController.getCampaigns(task.parent.controller);
                rewardListener.onSuccess();
            }
        } else {
            RewardController.getAllCampaigns(task.parent.controller);
            RewardController.isMuted(task.parent.controller);
            if (RewardController.getHandler(task.parent.controller) != null) {
                RewardController.getHandler(task.parent.controller).removeMessages(5);
            }
            if (RewardController.getRewardListener(task.parent.controller) != null
                    && !task.parent.controller.mIsCallbackSent) {
                task.parent.controller.mIsCallbackSent = true;
                AdError2 adError = new AdError2(15, Strings.decode("", ""));
                AdUnitDetailAdapter rewardListener = RewardController.getRewardListener(task.parent.controller);
                RewardController.getAllCampaigns(task.parent.controller);
                rewardListener.onFailure(adError.getMessage());
            }
        }
    }

    @Override
    public final void onError(AdError2 adError) {
        if (task.parent.campaign.getAdTypes() == null
                || task.parent.campaign.getAdTypes().size() <= 0
                || !task.parent.campaign.getAdTypes().contains(3)) {
            RewardController.getAllCampaigns(task.parent.controller);
            RewardController.isMuted(task.parent.controller);
            if (RewardController.getHandler(task.parent.controller) != null) {
                RewardController.getHandler(task.parent.controller).removeMessages(5);
            }
            if (RewardController.getRewardListener(task.parent.controller) != null
                    && !task.parent.controller.mIsCallbackSent) {
                task.parent.controller.mIsCallbackSent = true;
                if (RewardController.getAllCampaigns(task.parent.controller) != null
                        && RewardController.getAllCampaigns(task.parent.controller).size() > 0) {
                    adError.setMessage(Strings.decode("", ""));
                }
                AdUnitDetailAdapter rewardListener = RewardController.getRewardListener(task.parent.controller);
                RewardController.getAllCampaigns(task.parent.controller);
                rewardListener.onFailure(adError.getMessage());
            }
        }
    }
}
