/*
 * Immutable pair fixed at construction that writes its name and long value as two entries into a
 * given JSONObject.
 */
package com.bytedance.sdk.openadsdk.b.stats;

import org.json.JSONObject;
import com.bytedance.sdk.component.utils.Logger2;

public class KeyValueStats implements StatsRecord {

    private final String key;
    private final long value;

    public KeyValueStats(String name, long value) {
        this.key = name;
        this.value = value;
    }

    @Override
    public void writeTo(JSONObject result) {
        if (result == null) {
            return;
        }
        // Both puts share one try, so if the first fails the second is skipped and the error is
        // only logged.
        try {
            result.put(a2.a_2.k("", ""), key);
            result.put(a2.a_2.k("", ""), value);
        } catch (Throwable e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }
    }
}
