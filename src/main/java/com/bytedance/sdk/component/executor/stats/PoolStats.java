/*
 * Carries four pool sizing numbers and turns them into a JSON object, with one key per field.
 */
package com.bytedance.sdk.component.executor.stats;

import org.json.JSONObject;

import strings.StringDecoder;

public class PoolStats {
    public int coreSize;
    public int maxSize;
    public int queueSize;
    public int keepAliveSeconds;

    public PoolStats(int core, int max, int queue, int keepAlive) {
        this.coreSize = core;
        this.maxSize = max;
        this.queueSize = queue;
        this.keepAliveSeconds = keepAlive;

    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // Any exception from put is printed and swallowed, so callers still get the object with
        // whatever keys were added before the failure.
        try {
            jsonObject.put(StringDecoder.decode("", ""), coreSize);
            jsonObject.put(StringDecoder.decode("", ""), maxSize);
            jsonObject.put(StringDecoder.decode("", ""), queueSize);
            jsonObject.put(StringDecoder.decode("", ""), keepAliveSeconds);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
