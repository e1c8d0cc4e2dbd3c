/*
 * Keeps one group of statistics as atomic counters plus a map of failure codes, and renders them
 * as JSON. toJson gives success, failure, type, average latency and a nested code-count object,
 * while toSummaryJson gives success, failure, type and event count. Both return null if building
 * the JSON throws.
 */
package com.bytedance.sdk.openadsdk.report2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import strings.Strings;

public class StatsCounter {
    public AtomicInteger successCount = new AtomicInteger(0);
    public AtomicInteger failureCount = new AtomicInteger(0);
    /**
     * Sum of the durations of successful requests only, used as the numerator of the average.
     */
    public AtomicLong totalLatency = new AtomicLong(0);
    public AtomicInteger eventCount = new AtomicInteger(0);
    public Map<Integer, Integer> codeCounts = new HashMap<>();
    /**
     * Set by AdStatsReporter's record methods and checked by flushStats.
     */
    public AtomicBoolean dirty = new AtomicBoolean(false);
    public int type;

    public StatsCounter(int type) {
        this.type = type;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(Strings.decode("", ""), successCount.get());
            json.put(Strings.decode("", ""), failureCount.get());
            json.put(Strings.decode("", ""), type);
            int successes = successCount.get();
            // This uses integer division, so 950 over 3 successes gives 316. With zero successes
            // it gives 0 instead of dividing by zero.
            json.put(Strings.decode("", ""), successes == 0 ? 0L : totalLatency.get() / successes);

            JSONObject scJson = new JSONObject();
            // JSON keys must be strings, so each code is written in decimal form. An empty map
            // leaves an empty nested object.
            if (codeCounts.size() > 0) {
                for (Map.Entry<Integer, Integer> e : codeCounts.entrySet()) {
                    scJson.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
            json.put(Strings.decode("", ""), scJson);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Carries no latency or code breakdown, only the four counts.
     */
    public JSONObject toSummaryJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(Strings.decode("", ""), successCount.get());
            json.put(Strings.decode("", ""), failureCount.get());
            json.put(Strings.decode("", ""), type);
            json.put(Strings.decode("", ""), eventCount.get());
            return json;
        } catch (Exception e) {
            return null;
        }
    }
}
