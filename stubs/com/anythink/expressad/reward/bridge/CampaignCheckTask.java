// Stand-in for the AnyThink SDK's campaign check task (the SDK is not served): run on a worker, it
// has the controller check which of the response's advertised apps are installed.
package com.anythink.expressad.reward.bridge;

import com.anythink.expressad.foundation.model.CampaignSet;

final class CampaignCheckTask implements Runnable {
    private final RewardController controller;
    private final CampaignSet campaignSet;

    CampaignCheckTask(RewardController controller, CampaignSet campaignSet) {
        this.controller = controller;
        this.campaignSet = campaignSet;
    }

    @Override
    public void run() {
        RewardController.checkInstalledAppsStatic(controller, campaignSet.offers);
    }
}
