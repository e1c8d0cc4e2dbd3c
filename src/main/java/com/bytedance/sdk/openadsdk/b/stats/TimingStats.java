/*
 * Keeps a start time, end time, retry count and error code, each set by its own setter, and copies
 * all four into a caller's JSONObject in writeTo; values never set are written as 0.
 */
package com.bytedance.sdk.openadsdk.b.stats;

import org.json.JSONObject;
import com.bytedance.sdk.component.utils.Logger2;

public class TimingStats implements StatsRecord {

    private long startTime;
    private long endTime;
    private int retryCount;
    private int errorCode;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void writeTo(JSONObject result) {
        if (result == null) {
            return;
        }
        // If any put throws, the remaining entries are skipped and the Throwable is only logged.
        try {
            result.put(a2.a_2.k("", ""), startTime);
            result.put(a2.a_2.k("", ""), endTime);

            result.put(a2.a_2.k("", ""), retryCount);
            result.put(a2.a_2.k("", ""), errorCode);
        } catch (Throwable e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }
    }
}
