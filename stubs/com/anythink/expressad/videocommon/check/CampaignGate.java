// Stand-in for the AnyThink SDK's campaign check (the SDK is not served): a campaign may play while
// it has a video url.
package com.anythink.expressad.videocommon.check;

import android.text.TextUtils;

import com.anythink.expressad.foundation.model.Campaign;

public final class CampaignGate {
    private static final CampaignGate instance = new CampaignGate();

    public static CampaignGate getInstance() {
        return instance;
    }

    public static boolean isValid(Campaign campaign) {
        return campaign != null && !TextUtils.isEmpty(campaign.getVideoUrl());
    }
}
