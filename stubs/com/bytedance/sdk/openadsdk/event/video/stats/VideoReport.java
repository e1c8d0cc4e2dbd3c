// Stand-in for the ad SDK's video report (com.bytedance.sdk.openadsdk.event.video.stats.VideoReport): one video
// event of an ad: the ad, its tag, the event's JSON, its stats record and whether the video was preloaded
// (pangle-core).
package com.bytedance.sdk.openadsdk.event.video.stats;

import com.bytedance.sdk.openadsdk.b.stats.StatsRecord;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;

public class VideoReport<T extends StatsRecord> {
    private final AdModel adModel;
    private final String tag;
    private final JSONObject json;
    private final T stats;
    private boolean preload;

    public VideoReport(AdModel adModel, String tag, JSONObject json, T stats) {
        this.adModel = adModel;
        this.tag = tag;
        this.json = json == null ? new JSONObject() : json;
        this.stats = stats;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isPreload() {
        return preload;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getJson() {
        return json;
    }

    public T getStats() {
        return stats;
    }
}
