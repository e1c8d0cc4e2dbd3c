/*
 * Chains TimestampFiller objects: fill first hands the call to next, if set, and then puts its own
 * timestamp entry.
 */
package com.bytedance.sdk.openadsdk.b.timing;

import org.json.JSONException;
import org.json.JSONObject;

public class TimestampDecorator implements TimestampFiller {

    public TimestampFiller next;

    @Override
    public void fill(JSONObject json, long t) throws JSONException {
        if (next != null) {
            // next receives the original t, even when it is 0 or negative; only this link
            // substitutes the current time, and if next throws JSONException this link writes
            // nothing.
            next.fill(json, t);
        }
        // Example: with t = 0 or t = -5, System.currentTimeMillis() is written instead; t = 1000
        // is written as is.
        if (t <= 0) {
            t = System.currentTimeMillis();
        }
        json.put(a2.a_2.k("", ""), t);
    }
}
