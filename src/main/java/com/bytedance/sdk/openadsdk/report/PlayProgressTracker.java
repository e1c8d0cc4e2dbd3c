/*
 * Records the first time a playback reaches each of five milestones (start, 25%, 50%, 75%, done)
 * and writes them to JSON. trackProgress maps a timestamp and a played ratio onto write-once
 * setters, and fillJson writes the milestones in order, stopping at the first that was never set.
 */
package com.bytedance.sdk.openadsdk.report;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * 播放进度追踪器
 */
public class PlayProgressTracker {

    /**
     * A value of zero or less means not yet reached; each milestone field follows this rule.
     */
    private long startTime;
    private long firstQuartileTime;
    private long midpointTime;
    private long thirdQuartileTime;
    private long completeTime;

    /**
     * Write-once: only the first positive value sticks. A value of zero or less passed while the
     * field is unset is stored but still counts as unset, so a later call can replace it.
     */
    public void setStartTime(long startTime) {
        if (this.startTime <= 0) {
            this.startTime = startTime;
        }
    }

    public void setFirstQuartileTime(long firstQuartileTime) {
        if (this.firstQuartileTime <= 0) {
            this.firstQuartileTime = firstQuartileTime;
        }
    }

    public void setMidpointTime(long midpointTime) {
        if (this.midpointTime <= 0) {
            this.midpointTime = midpointTime;
        }
    }

    public void setThirdQuartileTime(long thirdQuartileTime) {
        if (this.thirdQuartileTime <= 0) {
            this.thirdQuartileTime = thirdQuartileTime;
        }
    }

    public void setCompleteTime(long completeTime) {
        if (this.completeTime <= 0) {
            this.completeTime = completeTime;
        }
    }

    /**
     * True once a positive start time has been stored.
     */
    public boolean isStarted() {
        return startTime > 0;
    }

    /**
     * Fills a new JSONObject instead of a caller's object.
     */
    public JSONObject toJson() {
        return fillJson(null);
    }

    /**
     * Each block sets every milestone up to its ratio, so a jump sets the skipped ones too. For
     * example, ratio 0.6 at 5000 sets start, 25% and 50% to 5000; a later call with 0.8 at 7000
     * only adds 75% at 7000, because the setters ignore the others. A ratio of zero or less, or
     * NaN, changes nothing.
     */
    public void trackProgress(long timestamp, float ratio) {
        // play start
        if (ratio > 0) {
            setStartTime(timestamp);
        }
        // 25% play
        if (ratio >= 0.25) {
            setStartTime(timestamp);
            setFirstQuartileTime(timestamp);
        }
        // 50% play
        if (ratio >= 0.5) {
            setStartTime(timestamp);
            setFirstQuartileTime(timestamp);
            setMidpointTime(timestamp);
        }
        // 75% play
        if (ratio >= 0.75) {
            setStartTime(timestamp);
            setFirstQuartileTime(timestamp);
            setMidpointTime(timestamp);
            setThirdQuartileTime(timestamp);
        }
        // play complete
        if (ratio >= 1) {
            setStartTime(timestamp);
            setFirstQuartileTime(timestamp);
            setMidpointTime(timestamp);
            setThirdQuartileTime(timestamp);
            setCompleteTime(timestamp);
        }
    }

    /**
     * Adds to the given object, or to a new one when it is null, and returns that same object.
     */
    public JSONObject fillJson(JSONObject json)  {
        try {
            if (json == null) {
                json = new JSONObject();
            }
            // Each milestone is written only if every earlier one is set, so a later time stored
            // through its setter while an earlier one is unset is left out.
            if (startTime > 0) {
                json.put(StringDecoder.decode("", ""), startTime);
            } else {
                return json;
            }
            if (firstQuartileTime > 0) {
                json.put(StringDecoder.decode("", ""), firstQuartileTime);
            } else {
                return json;
            }
            if (midpointTime > 0) {
                json.put(StringDecoder.decode("", ""), midpointTime);
            } else {
                return json;
            }
            if (thirdQuartileTime > 0) {
                json.put(StringDecoder.decode("", ""), thirdQuartileTime);
            } else {
                return json;
            }
            if (completeTime > 0) {
                json.put(StringDecoder.decode("", ""), completeTime);
            }
        } catch (Exception ignored) {

        }
        // If a put throws, the error is swallowed and the partly filled object is returned.
        return json;
    }
}
