/*
 * Holds a start time, end time, retry count and error code set through setters or directly through
 * the public fields, and copies all four into a caller's JSONObject in writeTo. Fields never set
 * are written as 0.
 */
package com.bytedance.sdk.openadsdk.b.stats;

import org.json.JSONObject;
import com.bytedance.sdk.component.utils.Logger2;

public class CounterStats implements StatsRecord {

    public long startTime;
    public long endTime;

    public int retryCount;
    public int errorCode = 0;

    public void setStartTime(long timestamp) {
        startTime = timestamp;
    }

    public void setEndTime(long timestamp) {
        endTime = timestamp;
    }


    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void writeTo(JSONObject result) {
        // A null target is ignored instead of throwing.
        if (result == null) {
            return;
        }
        // Any Throwable from put is caught and only logged, so entries written before the failure
        // stay in result and the caller is not told.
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
