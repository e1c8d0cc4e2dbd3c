// Stand-in for the AnyThink SDK's campaign JS signal (the SDK is not served): what the ad page may
// ask about its campaign.
package com.anythink.expressad.video.signal.defaults;

import android.content.Context;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.videocommon.reward.AdSettings;

import java.util.List;

public class CampaignSignal {
    protected final Campaign campaign;
    protected final List<Campaign> campaigns;
    protected String unitId;
    protected String sessionKey;
    protected int requestMode;
    protected AdSettings settings;
    protected boolean muted;

    public CampaignSignal(Context context, Campaign campaign) {
        this(context, campaign, null);
    }

    public CampaignSignal(Context context, Campaign campaign, List<Campaign> campaigns) {
        this.campaign = campaign;
        this.campaigns = campaigns;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public void setSettings(AdSettings settings) {
        this.settings = settings;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
