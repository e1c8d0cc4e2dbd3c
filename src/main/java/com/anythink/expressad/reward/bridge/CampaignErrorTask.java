/*
 * Runnable that CampaignPlayCallback.onCampaignError posts so the failure is delivered on the
 * controller's handler thread. It removes pending code-5 messages. Then, if no failure has been
 * reported yet and a listener exists, it sets mIsCallbackSent and calls onLoadFail with the
 * error's message.
 */
package com.anythink.expressad.reward.bridge;

import android.text.TextUtils;

import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.Campaign;

import java.util.concurrent.CopyOnWriteArrayList;

import strings.Strings;

/** 错误主线程任务 */
final class CampaignErrorTask implements Runnable {
    public final CampaignPlayCallback parent;

    /**
     * Holds the request id received by onCampaignError.
     */
    public final String unitId;
    public final CopyOnWriteArrayList campaigns;
    public final AdError2 error;

    CampaignErrorTask(CampaignPlayCallback parent, String unitId, CopyOnWriteArrayList<Campaign> campaigns, AdError2 adError) {
        this.parent = parent;
        this.unitId = unitId;
        this.campaigns = campaigns;
        this.error = adError;
    }

    @Override
    public final void run() {
        RewardController.accessAllCampaigns(parent.controller);
        RewardController.accessMuted(parent.controller);
        if (RewardController.accessHandler(parent.controller) != null) {
            RewardController.accessHandler(parent.controller).removeMessages(5);
        }
        // mIsCallbackSent is set before the listener call, so failures from other paths on this
        // controller are not reported a second time.
        if (!parent.controller.mIsCallbackSent && RewardController.accessRewardListener(parent.controller) != null) {
            parent.controller.mIsCallbackSent = true;
            // The message is replaced only when the controller has a non-empty unit id and the
            // failed list is non-empty; with a null or empty list the original message is passed
            // through.
            if (!TextUtils.isEmpty(RewardController.accessUnitId(parent.controller))) {
                if (campaigns != null && campaigns.size() > 0) {
                    error.setMessage(Strings.decode("", ""));
                }
            }
            RewardController.accessRewardListener(parent.controller).onLoadFail(error.getMessage());
        }
    }
}
