/*
 * Stores a start time, end time and count, through setters or the public fields, and copies them
 * into a JSONObject in writeTo; unset values are written as 0.
 */
package com.bytedance.sdk.openadsdk.b.stats;

import org.json.JSONObject;
import com.bytedance.sdk.component.utils.Logger2;

public class MetricStats implements StatsRecord {

    public long startTime;
    public long endTime;
    public int count;

    public void setStartTime(long timestamp) {
        startTime = timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeTo(JSONObject result) {
        if (result == null) {
            return;
        }
        // The count goes in between the two times, which only decides which entries exist if a put
        // throws partway through.
        try {
            result.put(a2.a_2.k("", ""), startTime);
            result.put(a2.a_2.k("", ""), count);
            result.put(a2.a_2.k("", ""), endTime);
        } catch (Throwable e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }
    }

    public void setEndTime(long timestamp) {
        this.endTime = timestamp;
    }
}
