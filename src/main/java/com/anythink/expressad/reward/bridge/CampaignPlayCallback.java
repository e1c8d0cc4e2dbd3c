/*
 * Receives the campaign request result and decides how loading continues. For non-bidding
 * requests, each campaign is handled in turn. A campaign with a usable video URL gets a
 * ShowAfterLoadTask posted to the handler. Any other campaign makes the controller decide
 * readiness right away and report success or failure directly. For bidding requests, the callback
 * records success. If the cache side has already set mIsShowing, it claims the one-time
 * notification and posts a ShowSignalTask. Failures go through a posted CampaignErrorTask so the
 * listener is called on the handler's thread.
 */
package com.anythink.expressad.reward.bridge;

import android.text.TextUtils;

import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.Campaign;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import strings.Strings;

/**
 * Campaign 加载结果回调.
 */
final class CampaignPlayCallback implements RewardWebLoader.PlayCallback {

    /**
     * These values are captured at construction and read by the tasks and callbacks this class
     * creates.
     */
    public final boolean isBidding;
    public final RewardController controller;
    public final Campaign campaign;
    public final int requestType;

    @Override
    public final void onCampaignReady(String requestId, String sessionId, String cacheKey,
            CopyOnWriteArrayList<Campaign> campaigns) {
        Strings.decode("", "");
        campaigns.size();
        // CacheResultCallback.onCacheReady reads this flag and starts the cache-driven load only
        // once it is true.
        controller.mIsLoadSuccessFlag = true;
        campaigns.size();
        if (!isBidding) {
            // Elements are handled one at a time and independently, so a single list can post
            // several tasks and also report directly.
            for (Campaign baseCampaign : campaigns) {
                // A campaign goes to a page load only if it has video info, a non-empty URL that
                // does not contain a fixed marker string, and a handler to post to. For example, a
                // null element or a null handler falls through to the readiness check below.
                if (baseCampaign != null && baseCampaign.getVideoInfo() != null
                        && !TextUtils.isEmpty(baseCampaign.getVideoInfo().getVideoUrl())
                        && !baseCampaign.getVideoInfo().getVideoUrl().contains(Strings.decode("", ""))
                        && RewardController.accessHandler(controller) != null) {
                    RewardController.accessHandler(controller).post(
                            new ShowAfterLoadTask(this, baseCampaign, requestId, sessionId, cacheKey, campaigns));
                    continue;
                }
                // Readiness is judged on the controller's whole campaign set, not only on this
                // element.
                if (controller.checkReadyToShow(RewardController.accessCampaigns(controller), isBidding, requestType)) {
                    Strings.decode("", "");
                    // initialize is called on the first campaign of the list, whichever element is
                    // being handled.
                    campaigns.get(0).initialize();
                    String unitId = RewardController.accessUnitId(controller);
                    List currentCampaigns = RewardController.accessCurrentCampaigns(controller);
                    RewardController.accessMuted(controller);
                    // The current campaigns are stored under the unit id before success is
                    // reported.
                    RewardController.saveCampaignBlobs(unitId, currentCampaigns);
                    if (RewardController.accessHandler(controller) != null) {
                        RewardController.accessHandler(controller).removeMessages(5);
                    }
                    if (RewardController.accessRewardListener(controller) != null && !controller.mIsEndCardShown) {
                        // Success is reported once per controller; later elements that also pass
                        // the check skip the listener call.
                        controller.mIsEndCardShown = true;
                        RewardCallback rewardListener = RewardController.accessRewardListener(controller);
                        RewardController.accessCampaigns(controller);
                        rewardListener.onLoadSuccess();
                    }
                    continue;
                } else {
                    Strings.decode("", "");
                    campaigns.get(0).initialize();
                    RewardController.accessAllCampaigns(controller);
                    RewardController.accessMuted(controller);
                    if (RewardController.accessHandler(controller) != null) {
                        RewardController.accessHandler(controller).removeMessages(5);
                    }
                    if (RewardController.accessRewardListener(controller) != null && !controller.mIsCallbackSent) {
                        // Failure is reported once per controller through mIsCallbackSent, with
                        // error code 15.
                        controller.mIsCallbackSent = true;
                        AdError2 adError = new AdError2(15, Strings.decode("", ""));
                        if (!TextUtils.isEmpty(RewardController.accessUnitId(controller)) && baseCampaign != null
                                && !TextUtils.isEmpty(baseCampaign.getAdId())) {
                            baseCampaign.getAdId();
                        }
                        RewardCallback rewardListener = RewardController.accessRewardListener(controller);
                        RewardController.accessCampaigns(controller);
                        rewardListener.onLoadFail(adError.getMessage());
                        continue;
                    } else {
                        continue;
                    }
                }
            }
            // Non-bidding results return here and never reach the bidding branch below.
            return;
        }
        // For bidding requests, the load starts here only if the cache is already ready; otherwise
        // CacheResultCallback starts it when the cache arrives.
        if (controller.mIsShowing && !controller.mIsNotified && RewardController.accessHandler(controller) != null) {
            Object obj = controller.mLock;
            // The check is repeated under mLock so that, of this callback and the cache callback,
            // only one posts a task.
            synchronized (obj) {
                if (controller.mIsNotified) {
                    return;
                }
                controller.mIsNotified = true;
            }
            RewardController.accessHandler(controller).post(new ShowSignalTask(this, cacheKey, sessionId, campaigns));
        } else {
            Strings.decode("", "");
            boolean z = controller.mIsShowing;
            Strings.decode("", "");
            boolean z2 = controller.mIsNotified;
        }
    }

    @Override
    public final void onCampaignError(String requestId, CopyOnWriteArrayList<Campaign> campaigns, AdError2 adError) {
        Strings.decode("", "");
        campaigns.size();
        // Clearing the flag stops a later cache-ready event from starting a load.
        controller.mIsLoadSuccessFlag = false;
        campaigns.size();
        // Without a listener or a handler the error is dropped, because there is nothing to notify
        // and nothing to post to.
        if (RewardController.accessRewardListener(controller) == null || RewardController.accessHandler(controller) == null) {
            return;
        }
        RewardController.accessHandler(controller).post(new CampaignErrorTask(this, requestId, campaigns, adError));
    }

    CampaignPlayCallback(RewardController rewardController, boolean isBidding, Campaign campaign, int requestType) {
        this.controller = rewardController;
        this.isBidding = isBidding;
        this.campaign = campaign;
        this.requestType = requestType;
    }
}
