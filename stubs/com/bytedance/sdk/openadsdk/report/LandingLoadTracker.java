// Stand-in for the ad SDK's landing page load tracker (com.bytedance.sdk.openadsdk.report.LandingLoadTracker, not in the copy): reports the page load of an ad through its event reporter (pangle-core).
package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.stats.LandingPageTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingLoadTracker extends LandingPageTracker {
    public final int type;
    public final String tag;
    public final AdModel ad;

    public LandingLoadTracker(int type, String tag, AdModel ad) {
        this.type = type;
        this.tag = tag;
        this.ad = ad;
    }

    @Override
    public void report() {
        JSONObject data = new JSONObject();
        try {
            data.put("type", type).put("start", startTime).put("page_start", pageStartTime).put("page_finish", pageFinishTime)
                    .put("render", renderSuccess).put("errors", errors);
        } catch (JSONException ignored) {
        }
        AdEventReporter.reportWithJson(ad, tag, "load", data);
    }
}
