/*
 * Holds a start time, end time and retry count set through setters and writes them into a
 * JSONObject in writeTo. A null target is ignored, and put failures are only logged.
 */
package com.bytedance.sdk.openadsdk.b.stats;

import org.json.JSONObject;
import com.bytedance.sdk.component.utils.Logger2;

public class TripleStats implements StatsRecord {

    private long startTime;
    private long endTime;
    private int retryCount;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    @Override
    public void writeTo(JSONObject result) {
        if (result == null) {
            return;
        }
        try {
            // The times are written before the retry count; a failing put leaves only the entries
            // before it.
            result.put(a2.a_2.k("", ""), startTime);
            result.put(a2.a_2.k("", ""), endTime);
            result.put(a2.a_2.k("", ""), retryCount);
        } catch (Throwable e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
