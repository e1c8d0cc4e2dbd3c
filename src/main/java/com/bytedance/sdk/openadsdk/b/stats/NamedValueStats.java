/*
 * Holds a name and a long value fixed in the constructor and writes both into a given JSONObject.
 * A null name is passed to put as is, which drops that key instead of storing null.
 */
package com.bytedance.sdk.openadsdk.b.stats;

import org.json.JSONObject;
import com.bytedance.sdk.component.utils.Logger2;

public class NamedValueStats implements StatsRecord {

    private final String name;
    private final long value;

    public NamedValueStats(String name, long value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public void writeTo(JSONObject result) {
        if (result == null) {
            return;
        }
        try {
            result.put(a2.a_2.k("", ""), name);
            result.put(a2.a_2.k("", ""), value);
        } catch (Throwable e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }
    }
}
