/*
 * Turns the result of the page load started by CacheLoadTask into a load-success or load-failure
 * call on the controller's listener. onLoaded lets the controller's checkReadyToShow decide. If
 * the campaigns are ready, it stores the current campaigns under the unit id and reports success.
 * If not, it reports failure with error code 8. onError reports failure with a prefixed message.
 * Both methods first remove pending handler messages with code 5. Each outcome is sent only while
 * its controller flag (mIsEndCardShown for success, mIsCallbackSent for failure) is still false,
 * and the flag is set before the listener is called.
 */
package com.anythink.expressad.reward.bridge;

import android.text.TextUtils;

import com.anythink.expressad.foundation.model.AdError2;

import java.util.List;

import strings.Strings;

/**
 * cache 路径 onLoaded/onError 回调
 */
final class CacheLoadCallback implements RewardWebLoader.LoadCallback {

    /**
     * The task that started the load; its parent CacheResultCallback supplies the controller, the
     * bidding flag and the request type used below.
     */
    public final CacheLoadTask task;

    CacheLoadCallback(CacheLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onLoaded() {
        // The controller decides readiness from its campaigns, together with the bidding flag and
        // request type captured when the cache callback was created.
        if (task.parent.controller.checkReadyToShow(RewardController.accessCampaigns(task.parent.controller),
                task.parent.isBidding, task.parent.requestType)) {
            String unitId = RewardController.accessUnitId(task.parent.controller);
            RewardController.accessAllCampaigns(task.parent.controller);
            List currentCampaigns = RewardController.accessCurrentCampaigns(task.parent.controller);
            RewardController.accessMuted(task.parent.controller);
            // The current campaign list is saved under the unit id before any listener check, so
            // it is stored even when no listener is set.
            RewardController.saveCampaignBlobs(unitId, currentCampaigns);
            if (RewardController.accessHandler(task.parent.controller) != null) {
                // The load has finished, so pending messages with code 5 are removed from the
                // controller's handler; the null check covers a controller without a handler.
                RewardController.accessHandler(task.parent.controller).removeMessages(5);
            }
            if (RewardController.accessRewardListener(task.parent.controller) != null
                    && !task.parent.controller.mIsEndCardShown) {
                // Setting the flag before the listener call means a second onLoaded for the same
                // controller does not report success again.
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
                // Failure uses mIsCallbackSent, a flag separate from the success flag, which the
                // other failure paths in this package also check and set.
                task.parent.controller.mIsCallbackSent = true;
                // The not-ready case here reports error code 8, while the page-load callbacks use
                // code 15.
                AdError2 adError = new AdError2(8, Strings.decode("", ""));
                RewardCallback rewardListener = RewardController.accessRewardListener(task.parent.controller);
                RewardController.accessAllCampaigns(task.parent.controller);
                rewardListener.onLoadFail(adError.getMessage());
            }
        }
    }

    @Override
    public final void onError(AdError2 adError) {
        // Unlike the other page-load callbacks, this handler does not check the campaign's ad
        // types before reporting the error.
        RewardController.accessAllCampaigns(task.parent.controller);
        RewardController.accessMuted(task.parent.controller);
        if (RewardController.accessHandler(task.parent.controller) != null) {
            RewardController.accessHandler(task.parent.controller).removeMessages(5);
        }
        if (RewardController.accessRewardListener(task.parent.controller) != null
                && !task.parent.controller.mIsCallbackSent) {
            task.parent.controller.mIsCallbackSent = true;
            RewardCallback rewardListener = RewardController.accessRewardListener(task.parent.controller);
            RewardController.accessAllCampaigns(task.parent.controller);
            // The listener receives a fixed prefix followed by the loader's own error message.
            StringBuilder sb = new StringBuilder(Strings.decode("", ""));
            sb.append(adError.getMessage());
            rewardListener.onLoadFail(sb.toString());
        }
    }
}
