/*
 * Extends c_2 with a start value and an end value. a() adds both to the base JSON, and
 * a(JSONObject) parses the shared fields through c_2.b and then copies them into a new b_2. A
 * missing start or end key reads back as -1.
 */
package com.bytedance.sdk.openadsdk.core.h;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class b_2 extends c_2 {
    private long j;
    private long k;

    public b_2(int width, int height, long start, long end,
                           com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3 actionType,
                           com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2 clickType, String targetUrl,
                           List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> adEvents,
                           List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> secondAdEvents, String desc) {
        super(width, height, actionType, clickType, targetUrl, adEvents, secondAdEvents, desc);
        this.j = start;
        this.k = end;
        // Replaces the i value that the c_2 constructor just set, so the recorder built in a(long)
        // receives this value for b_2 creatives.
        this.i = StringDecoder.decode("", "");
    }

    @Override
    public JSONObject a() throws JSONException {
        JSONObject json = super.a();
        if (json != null) {
            json.put(StringDecoder.decode("", ""), this.j);
            json.put(StringDecoder.decode("", ""), this.k);
        }
        return json;
    }

    public static b_2 a(JSONObject params) {
        c_2 creative = c_2.b(params);
        // A null params already yields null here, so the optLong calls below never run on null.
        if (creative == null) {
            return null;
        }
        long start = params.optLong(StringDecoder.decode("", ""), -1L);
        long end = params.optLong(StringDecoder.decode("", ""), -1L);
        return new b_2(creative.a, creative.b, start, end, creative.c,
                creative.d, creative.e, creative.f, creative.g, creative.h);
    }
}
