// Stand-in for the ad SDK's video finish stats (com.bytedance.sdk.openadsdk.event.video.stats.TellStats): whether the
// player was reused, how much of the video was cached and how long it took from the session's start (pangle-core).
package com.bytedance.sdk.openadsdk.event.video.stats;

import com.bytedance.sdk.openadsdk.b.stats.StatsRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class TellStats implements StatsRecord {
    private int reused;
    private long cachedSize;
    private long loadTime;

    public void setReused(int reused) {
        this.reused = reused;
    }

    public void setCachedSize(long cachedSize) {
        this.cachedSize = cachedSize;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("reused", reused).put("cached_size", cachedSize).put("load_time", loadTime);
        } catch (JSONException ignored) {
        }
    }
}
