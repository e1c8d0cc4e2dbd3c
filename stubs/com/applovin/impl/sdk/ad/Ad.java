// Stand-in for the ad SDK's served ad (AppLovin SDK, not served): read from the ad JSON, with the
// zone it was served for and the events tracked on it. The short-named ads
// (ad.e_2 and those built on it) are this one.
package com.applovin.impl.sdk.ad;

import android.net.Uri;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.dialog.TrackingEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ad extends AppLovinAdBase {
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

    private final AdZone adZone;
    private final List<TrackingEntry> tracked = new ArrayList<>();
    private final AdEventTracker adEventTracker = new AdEventTracker();

    public Ad(JSONObject adObject, AdZone adZone, Sdk sdk) {
        super(adObject, sdk);
        this.adZone = adZone;
    }

    /** The URL prefixes whose resources the ad's HTML caches. */
    public List<String> getResourcePrefixes() {
        return strings("resource_prefixes");
    }

    /** The resource URLs without which the ad can't show: one that can't be cached fails the ad. */
    public List<String> getRequiredResourceUrls() {
        return strings("required_resources");
    }

    /** A resource URL that the HTML cache leaves as it is (the streamed video's), if any. */
    public boolean hasExcludedUrl() {
        return adObject.has("excluded_url");
    }

    public String getExcludedUrl() {
        return adObject.optString("excluded_url", "");
    }

    /** A resource cached for the ad; nothing reads them here. */
    public void addCachedUri(Uri uri) {
    }

    /** Seconds before the skip button shows; -1 for no skip button. */
    public float getSkipOffsetSeconds() {
        return (float) adObject.optDouble("skip_offset_seconds", -1);
    }

    /** Milliseconds, or share of the video in percent, before a skip is allowed; -1 for none set. */
    public long getSkipDelayMs() {
        return adObject.optLong("skip_delay_ms", -1);
    }

    public int getSkipDelayPercent() {
        return adObject.optInt("skip_delay_percent", -1);
    }

    /** Whether the skip delay's share is of the video's duration. */
    public boolean usesDurationForSkip() {
        return adObject.optBoolean("skip_delay_uses_duration", false);
    }

    /** Share of the video, in percent, that counts as viewed. */
    public int getViewabilityPercent() {
        return adObject.optInt("viewability_percent", 95);
    }

    /** Whether the ad itself decides when playback counts as done. */
    public boolean isVideoPlaybackOverridden() {
        return adObject.optBoolean("video_playback_overridden", false);
    }

    public String getAdIdentifier() {
        return adObject.optString("ad_identifier", String.valueOf(getAdIdNumber()));
    }

    public AdEventTracker getAdEventTracker() {
        return adEventTracker;
    }

    /** Told the views over the ad that viewability measurement is to ignore; nothing measures here. */
    public static class AdEventTracker {
        public void addFriendlyObstructions(android.view.View adView,
                List<com.applovin.impl.sdk.omid.FriendlyObstruction> obstructions) {
        }
    }

    private List<String> strings(String name) {
        List<String> items = new ArrayList<>();
        JSONArray array = adObject.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.optString(i));
        }
        return items;
    }

    /** The prefix of the ad's cached file names. */
    public String getCachePrefix() {
        return "ad" + getAdIdNumber() + "_";
    }

    public AdZone getAdZone() {
        return adZone;
    }

    public String getClCode() {
        return adObject.optString("clcode", "");
    }

    @Override
    public com.applovin.sdk.AppLovinAdType getType() {
        return com.applovin.sdk.AppLovinAdType.valueOf(adObject.optString("type", "REGULAR"));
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
