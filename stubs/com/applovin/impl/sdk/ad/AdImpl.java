// Stand-in for the ad SDK's full-screen/HTML ad (AppLovin SDK, not served).
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.Sdk;

import org.json.JSONObject;

public class AdImpl extends Ad {
    public AdImpl(JSONObject adObject, Sdk sdk) {
        super(adObject, null, sdk);
    }

    /** An ad served for the zone described by zoneJson, from this source. */
    public AdImpl(JSONObject adObject, JSONObject zoneJson, AdSource source, Sdk sdk) {
        super(adObject, null, sdk);
    }

    /** The video's duration in seconds, 0 when unknown. */
    public float getVideoDurationSeconds() {
        return (float) adObject.optDouble("video_duration", 0);
    }
}
