// Stand-in for the ad SDK's served ad (AppLovin SDK, not served): read from the ad JSON, with the
// zone it was served for and the events tracked on it.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.dialog.TrackingEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Ad implements com.applovin.sdk.AppLovinAd {
    /** The zone an ad was requested for. */
    public static class AdZone {
        private final String id;

        public AdZone(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getZoneId() {
            return id;
        }
    }

    private final JSONObject adObject;
    private final AdZone adZone;
    private final List<TrackingEntry> tracked = new ArrayList<>();

    public Ad(JSONObject adObject, AdZone adZone) {
        this.adObject = adObject;
        this.adZone = adZone;
    }

    /** The URL prefixes whose resources the ad caches: a stand-in ad names none. */
    public List<String> getResourcePrefixes() {
        return new ArrayList<>();
    }

    /** The prefix of the ad's cached file names. */
    public String getCachePrefix() {
        return "ad" + getAdIdNumber() + "_";
    }

    public AdZone getAdZone() {
        return adZone;
    }

    public int getAdIdNumber() {
        return adObject.optInt("ad_id", -1);
    }

    public String getClCode() {
        return adObject.optString("clcode", "");
    }

    public boolean isRewardable() {
        return adObject.optBoolean("rewarded", false);
    }

    public String getTitle() {
        return adObject.optString("title", "");
    }

    public String getMessage() {
        return adObject.optString("message", "");
    }

    public String getPositiveButtonText() {
        return adObject.optString("button_text", "");
    }

    /** The last event tracked on this ad, if any. */
    public TrackingEntry getPayload() {
        return tracked.isEmpty() ? null : tracked.get(tracked.size() - 1);
    }

    public void track(TrackingEntry entry) {
        tracked.add(entry);
    }
}
