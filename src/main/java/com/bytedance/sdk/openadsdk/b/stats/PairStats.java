/*
 * Records a start and end time through setters and writes both into a JSONObject; times never set
 * are written as 0.
 */
package com.bytedance.sdk.openadsdk.b.stats;

import org.json.JSONObject;
import com.bytedance.sdk.component.utils.Logger2;

public class PairStats implements StatsRecord {

    private long startTime;
    private long endTime;

    public void setStartTime(long timestamp) {
        startTime = timestamp;
    }

    public void setEndTime(long timestamp) {
        endTime = timestamp;
    }

    @Override
    public void writeTo(JSONObject result) {
        if (result == null) {
            return;
        }
        // Failures are logged, not thrown, so a caller cannot tell whether both entries were
        // written.
        try {
            result.put(a2.a_2.k("", ""), startTime);
            result.put(a2.a_2.k("", ""), endTime);
        } catch (Throwable e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }
    }
}
