/*
 * Keeps process-wide ad statistics in static atomic counters and stores them as one JSON string in
 * multi-process preferences. saveStats writes the current counters, with a version tag, through
 * buildStatsJson. syncRemoteStats either uploads and clears the stored JSON once a day has passed,
 * or adds the stored counts into the in-memory counters. Every method catches all Throwables, so
 * no failure reaches the caller.
 */
package com.bytedance.sdk.openadsdk.report2;

import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.multipro.data.MultiProcessPrefs;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;

import java.util.concurrent.atomic.AtomicInteger;

import strings.StringDecoder;

import org.json.JSONObject;

public class StatsCounter2 {

    /**
     * May be changed from any thread; in this class only countDeviceMiss and syncRemoteStats
     * change them.
     */
    public static AtomicInteger requestCount = new AtomicInteger(0);
    public static AtomicInteger successCount = new AtomicInteger(0);
    public static AtomicInteger fillCount = new AtomicInteger(0);
    public static AtomicInteger clickCount = new AtomicInteger(0);
    public static AtomicInteger showCount = new AtomicInteger(0);
    public static AtomicInteger errorCount = new AtomicInteger(0);
    public static AtomicInteger timeoutCount = new AtomicInteger(0);
    public static AtomicInteger cacheCount = new AtomicInteger(0);
    public static AtomicInteger nonTvDeviceCount = new AtomicInteger(0);

    /**
     * The stored timestamp starts the current upload window. Example: if it was set 90,000,000 ms
     * ago, more than 86,400,000 ms (24 h) have passed, so the stored data is uploaded, the
     * timestamp is reset and nothing is restored. A stored string that is empty or not valid JSON
     * makes the JSONObject constructor throw, which ends the method with no counter changed.
     */
    public static void syncRemoteStats() {
        try {
            long lastCheck = MultiProcessPrefs.getLong(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), 0L);
            // Once the last check is at least a day old, the stored data is uploaded
            if (lastCheck > 0 && System.currentTimeMillis() - lastCheck >= 24 * 60 * 60 * 1000) {
                uploadStats();
                MultiProcessPrefs.putLong(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), System.currentTimeMillis());
                return;
            }
            if (lastCheck <= 0 || lastCheck > System.currentTimeMillis()) {
                // A missing or future timestamp is reset to now
                MultiProcessPrefs.putLong(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), System.currentTimeMillis());
            }
            JSONObject jsonObject = new JSONObject(MultiProcessPrefs.getString(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), ""));
            int v = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            // Example: 5703, the version buildStatsJson writes, passes; 5701 or 5800 is cleared.
            if (v < 5702 || (v >= 5800 && v < 5802)) {
                // Data stored by these versions is cleared instead of restored
                MultiProcessPrefs.clearValues(StringDecoder.decode("", ""));
            } else {
                // addAndGet adds the stored counts to the values already in memory rather than
                // replacing them.
                requestCount.addAndGet(jsonObject.optInt(StringDecoder.decode("", "")));
                successCount.addAndGet(jsonObject.optInt(StringDecoder.decode("", "")));
                fillCount.addAndGet(jsonObject.optInt(StringDecoder.decode("", "")));
                clickCount.addAndGet(jsonObject.optInt(StringDecoder.decode("", "")));
                showCount.addAndGet(jsonObject.optInt(StringDecoder.decode("", "")));
                errorCount.addAndGet(jsonObject.optInt(StringDecoder.decode("", "")));
                timeoutCount.addAndGet(jsonObject.optInt(StringDecoder.decode("", "")));
                cacheCount.addAndGet(jsonObject.optInt(StringDecoder.decode("", "")));
                nonTvDeviceCount.addAndGet(jsonObject.optInt(StringDecoder.decode("", "")));
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Sends the stored JSON string unchanged, then clears it. If reporting throws, the clear is
     * skipped and the data stays in place.
     */
    public static void uploadStats() {
        try {
            AdStatsManager.getInstance().reportPairEvent(StringDecoder.decode("", ""),
                    MultiProcessPrefs.getString(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), ""));
            MultiProcessPrefs.clearValues(StringDecoder.decode("", ""));
        } catch (Throwable throwable) {
        }
    }

    /**
     * Overwrites the stored JSON with a snapshot of the current counters, which syncRemoteStats
     * later reads back.
     */
    public static void saveStats() {
        try {
            JSONObject jsonObject = buildStatsJson();
            MultiProcessPrefs.putString(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), jsonObject.toString());
        } catch (Throwable throwable) {
        }
    }

    /**
     * Reads the counters one at a time, so values changed meanwhile may come from slightly
     * different moments. The fixed 5703 is the version syncRemoteStats checks. Returns an empty
     * object on any error.
     */
    public static JSONObject buildStatsJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("", ""), requestCount.get());
            jsonObject.put(StringDecoder.decode("", ""), successCount.get());
            jsonObject.put(StringDecoder.decode("", ""), fillCount.get());
            jsonObject.put(StringDecoder.decode("", ""), nonTvDeviceCount.get());
            jsonObject.put(StringDecoder.decode("", ""), clickCount.get());
            jsonObject.put(StringDecoder.decode("", ""), showCount.get());
            jsonObject.put(StringDecoder.decode("", ""), errorCount.get());
            jsonObject.put(StringDecoder.decode("", ""), timeoutCount.get());
            jsonObject.put(StringDecoder.decode("", ""), cacheCount.get());
            jsonObject.put(StringDecoder.decode("", ""), 5703);
            return jsonObject;
        } catch (Throwable ignored) {
            return new JSONObject();
        }
    }

    /**
     * Counts only devices that DeviceUtils does not report as a TV.
     */
    public static void countDeviceMiss() {
        try {
            if (!DeviceUtils.isTv()) {
                nonTvDeviceCount.incrementAndGet();
            }
        } catch (Throwable e) {
           e.printStackTrace();
        }
    }

    /**
     * Sends code and msg as one JSON event; any error is dropped.
     */
    public static void reportError(int code, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("", ""),
                    code);
            jsonObject.put(StringDecoder.decode("", ""),
                    msg);
            AdStatsManager.getInstance().reportJsonEvent(StringDecoder.decode("", ""),
                    jsonObject);
        } catch (Throwable e) {

        }
    }
}
