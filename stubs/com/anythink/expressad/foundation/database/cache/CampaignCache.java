// Stand-in for the AnyThink SDK's campaign cache (the SDK is not served): keeps the track config
// of the last campaign response.
package com.anythink.expressad.foundation.database.cache;

import org.json.JSONObject;

public final class CampaignCache {
    private static final CampaignCache instance = new CampaignCache();
    private JSONObject trackConfig;

    public static CampaignCache getInstance() {
        return instance;
    }

    public void setTrackConfig(JSONObject trackConfig) {
        this.trackConfig = trackConfig;
    }

    public JSONObject getTrackConfig() {
        return trackConfig;
    }
}
