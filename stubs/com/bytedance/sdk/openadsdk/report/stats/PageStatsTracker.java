// Stand-in for the ad SDK's landing page stats (com.bytedance.sdk.openadsdk.report.stats.PageStatsTracker, not in the copy): keeps the page start and finish times and its errors (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageStatsTracker extends LoadStatsTracker {
    public long pageStartTime;
    public long pageFinishTime;
    public final JSONArray errors = new JSONArray();

    public void onPageStarted() {
        pageStartTime = System.currentTimeMillis();
    }

    public void onPageFinished() {
        pageFinishTime = System.currentTimeMillis();
    }

    public void onError(JSONObject error) {
        errors.put(error);
    }

    public void onHtmlIntercepted(String url, long start, long end, int result) {}

    public void onImageIntercepted(String url, long start, long end, int result) {}
}
