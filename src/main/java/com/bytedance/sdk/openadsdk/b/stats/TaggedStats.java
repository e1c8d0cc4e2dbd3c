/*
 * Gathers a tag, start and end times, a URL, a count and a message through separate setters and
 * writes all six into a JSONObject in one pass. The setters can be called in any order before
 * writeTo; unset numbers are written as 0.
 */
package com.bytedance.sdk.openadsdk.b.stats;

import org.json.JSONObject;
import com.bytedance.sdk.component.utils.Logger2;

public class TaggedStats implements StatsRecord {

    private String tag;
    private long startTime;
    private long endTime;
    private String url;
    private int count;
    private String message;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEndTime(long timestamp) {
        endTime = timestamp;
    }

    public void setStartTime(long timestamp) {
        startTime = timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeTo(JSONObject result) {
        if (result == null) {
            return;
        }
        try {
            // tag, url and message start as null; org.json's put with a null value removes that
            // key, so unset strings are missing from result rather than present as null.
            result.put(a2.a_2.k("", ""), tag);
            result.put(a2.a_2.k("", ""), startTime);
            result.put(a2.a_2.k("", ""), endTime);
            result.put(a2.a_2.k("", ""), count);
            result.put(a2.a_2.k("", ""), url);
            result.put(a2.a_2.k("", ""), message);
        } catch (Throwable e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
