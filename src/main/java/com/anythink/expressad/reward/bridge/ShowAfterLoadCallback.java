/*
 * Turns the result of ShowAfterLoadTask's page load into a listener call on the controller.
 * onLoaded lets checkReadyToShow decide. If ready, it stores the current campaigns under the unit
 * id and reports success once. If not ready, it reports failure with error code 15. onError
 * reports the loader's error unless the parent campaign's ad types contain 1. Every reporting path
 * first removes pending code-5 handler messages and checks the controller flags it shares with the
 * other callbacks.
 */
package com.anythink.expressad.reward.bridge;

import android.text.TextUtils;

import com.anythink.expressad.foundation.model.AdError2;

import java.util.List;

import strings.Strings;

/** ShowAfterLoadTask 的加载结果回调 */
final class ShowAfterLoadCallback implements RewardWebLoader.LoadCallback {

    /**
     * The task that started the load; task.parent is the CampaignPlayCallback whose controller,
     * flags and campaign are used here.
     */
    public final ShowAfterLoadTask task;

    ShowAfterLoadCallback(ShowAfterLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onLoaded() {
        // Readiness depends on the controller's campaigns and the parent's bidding flag and
        // request type, not on the single campaign that was loaded.
        if (task.parent.controller.checkReadyToShow(RewardController.accessCampaigns(task.parent.controller),
                task.parent.isBidding, task.parent.requestType)) {
            String unitId = RewardController.accessUnitId(task.parent.controller);
            List currentCampaigns = RewardController.accessCurrentCampaigns(task.parent.controller);
            RewardController.accessMuted(task.parent.controller);
            // Campaign data is saved before any listener check, so it is kept even without a
            // listener.
            RewardController.saveCampaignBlobs(unitId, currentCampaigns);
            if (RewardController.accessHandler(task.parent.controller) != null) {
                RewardController.accessHandler(task.parent.controller).removeMessages(5);
            }
            if (RewardController.accessRewardListener(task.parent.controller) != null
                    && !task.parent.controller.mIsEndCardShown) {
                // mIsEndCardShown acts as the sent-once flag for success and is set before the
                // listener is called.
                task.parent.controller.mIsEndCardShown = true;
                TextUtils.isEmpty(RewardController.accessUnitId(task.parent.controller));
                RewardCallback rewardListener = RewardController.accessRewardListener(task.parent.controller);
                RewardController.accessCampaigns(task.parent.controller);
                rewardListener.onLoadSuccess();
            }
        } else {
            RewardController.accessAllCampaigns(task.parent.controller);
            RewardController.accessMuted(task.parent.controller);
            if (RewardController.accessHandler(task.parent.controller) != null) {
                RewardController.accessHandler(task.parent.controller).removeMessages(5);
            }
            if (RewardController.accessRewardListener(task.parent.controller) != null
                    && !task.parent.controller.mIsCallbackSent) {
                // Failure is guarded by mIsCallbackSent, which is independent of the success flag.
                task.parent.controller.mIsCallbackSent = true;
                AdError2 adError = new AdError2(15, Strings.decode("", ""));
                TextUtils.isEmpty(RewardController.accessUnitId(task.parent.controller));
                RewardCallback rewardListener = RewardController.accessRewardListener(task.parent.controller);
                RewardController.accessCampaigns(task.parent.controller);
                rewardListener.onLoadFail(adError.getMessage());
            }
        }
    }

    @Override
    public final void onError(AdError2 adError) {
        // Errors are ignored when the parent campaign's ad types include 1. A null or empty
        // ad-type list counts as not including 1, so the error is reported.
        if (task.parent.campaign.getAdTypes() == null
                || task.parent.campaign.getAdTypes().size() <= 0
                || !task.parent.campaign.getAdTypes().contains(1)) {
            RewardController.accessAllCampaigns(task.parent.controller);
            RewardController.accessMuted(task.parent.controller);
            if (RewardController.accessHandler(task.parent.controller) != null) {
                RewardController.accessHandler(task.parent.controller).removeMessages(5);
            }
            if (RewardController.accessRewardListener(task.parent.controller) != null
                    && !task.parent.controller.mIsCallbackSent) {
                task.parent.controller.mIsCallbackSent = true;
                TextUtils.isEmpty(RewardController.accessUnitId(task.parent.controller));
                RewardCallback rewardListener = RewardController.accessRewardListener(task.parent.controller);
                RewardController.accessAllCampaigns(task.parent.controller);
                // The loader's error message is passed to the listener unchanged.
                rewardListener.onLoadFail(adError.getMessage());
            }
        }
    }
}
