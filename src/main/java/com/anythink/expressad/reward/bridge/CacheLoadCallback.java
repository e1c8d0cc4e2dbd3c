package com.anythink.expressad.reward.bridge;

import android.text.TextUtils;

import com.anythink.expressad.foundation.model.AdError2;

import java.util.List;

import strings.Strings;

/**
 * cache 路径 onLoaded/onError 回调
 */
final class CacheLoadCallback implements RewardWebLoader.LoadCallback {

    public final CacheLoadTask task;

    CacheLoadCallback(CacheLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onLoaded() {
        if (task.parent.controller.isReadyToShow(RewardController.getCampaigns(task.parent.controller),
                task.parent.isBidding, task.parent.requestType)) {
            String unitId = RewardController.getUnitId(task.parent.controller);
            RewardController.getAllCampaigns(task.parent.controller);
            List currentCampaigns = RewardController.getCurrentCampaigns(task.parent.controller);
            RewardController.isMuted(task.parent.controller);
            RewardController.applyCampaignState(unitId, currentCampaigns);
            if (RewardController.getHandler(task.parent.controller) != null) {
                RewardController.getHandler(task.parent.controller).removeMessages(5);
            }
            if (RewardController.getRewardListener(task.parent.controller) != null
                    && !task.parent.controller.mIsEndCardShown) {
                task.parent.controller.mIsEndCardShown = true;
                TextUtils.isEmpty(RewardController.getUnitId(task.parent.controller));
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
                AdError2 adError = new AdError2(8, Strings.decode("", ""));
                AdUnitDetailAdapter rewardListener = RewardController.getRewardListener(task.parent.controller);
                RewardController.getAllCampaigns(task.parent.controller);
                rewardListener.onFailure(adError.getMessage());
            }
        }
    }

    @Override
    public final void onError(AdError2 adError) {
        RewardController.getAllCampaigns(task.parent.controller);
        RewardController.isMuted(task.parent.controller);
        if (RewardController.getHandler(task.parent.controller) != null) {
            RewardController.getHandler(task.parent.controller).removeMessages(5);
        }
        if (RewardController.getRewardListener(task.parent.controller) != null
                && !task.parent.controller.mIsCallbackSent) {
            task.parent.controller.mIsCallbackSent = true;
            AdUnitDetailAdapter rewardListener = RewardController.getRewardListener(task.parent.controller);
            RewardController.getAllCampaigns(task.parent.controller);
            StringBuilder sb = new StringBuilder(Strings.decode("", ""));
            sb.append(adError.getMessage());
            rewardListener.onFailure(sb.toString());
        }
    }
}
