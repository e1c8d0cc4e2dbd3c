// Stand-in for the ad SDK's video pause stats (com.bytedance.sdk.openadsdk.event.video.stats.TimedStats): when the
// played span began and ended, how often it paused and for how long (pangle-core).
package com.bytedance.sdk.openadsdk.event.video.stats;

import com.bytedance.sdk.openadsdk.b.stats.StatsRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedStats implements StatsRecord {
    private long startTime;
    private long endTime;
    private int pauseCount;
    private long pauseDuration;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPauseCount(int pauseCount) {
        this.pauseCount = pauseCount;
    }

    public void setPauseDuration(long pauseDuration) {
        this.pauseDuration = pauseDuration;
    }

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("start_time", startTime).put("end_time", endTime).put("pause_count", pauseCount)
                    .put("pause_duration", pauseDuration);
        } catch (JSONException ignored) {
        }
    }
}
