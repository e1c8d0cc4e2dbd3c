/*
 * Collects a tag, start time, end time and duration through setters and writes all four into a
 * JSONObject on request. duration is not computed from the two times; it is whatever setDuration
 * last stored, or 0.
 */
package com.bytedance.sdk.openadsdk.b.stats;

import org.json.JSONObject;
import com.bytedance.sdk.component.utils.Logger2;

public class DurationStats implements StatsRecord {

    private String tag;
    private long startTime;
    private long endTime;
    private long duration;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStartTime(long timestamp) {
        startTime = timestamp;
    }

    @Override
    public void writeTo(JSONObject result) {
        if (result == null) {
            return;
        }
        try {
            // If tag was never set it is null, and org.json's put with a null value removes the
            // key rather than storing null.
            result.put(a2.a_2.k("", ""), tag);
            result.put(a2.a_2.k("", ""), startTime);
            result.put(a2.a_2.k("", ""), endTime);
            result.put(a2.a_2.k("", ""), duration);
        } catch (Throwable e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }

    }

    public void setEndTime(long timestamp) {
        endTime = timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
