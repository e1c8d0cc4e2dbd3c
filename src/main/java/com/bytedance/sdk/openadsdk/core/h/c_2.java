/*
 * Describes one creative: its size, action and click types, target URL, description, and two event
 * lists. The first list is tracked on show by a(long) and the second is reported on click by
 * b(long), at most once per instance. a() and static b(JSONObject) convert the creative to and
 * from JSON. d() and e() derive a destination string from the click and action types, and static
 * a(...) scores how well the creative fits a slot. Tracking uses the key j set by a(String) and
 * the model l set by a(q_2), so both should be set before a(long) or b(long) runs.
 */
package com.bytedance.sdk.openadsdk.core.h;

import com.bytedance.sdk.openadsdk.core.model.q_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class c_2 {
    public String h;
    public String i;
    public int a;
    public int b;
    public com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3 c;
    public com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2 d;
    public String e;
    public List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> f = new ArrayList();
    public List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> g = new ArrayList<>();
    private String j;
    private q_2 l;
    /**
     * Flips from false to true on the first b(long) call, so later calls on any thread skip the
     * click report.
     */
    private final AtomicBoolean k;

    public c_2(int width, int height, com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3 actionType,
                      com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2 clickType, String targetUrl,
                      List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> adEvents,
                      List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> secondAdEvents, String desc) {
        this.k = new AtomicBoolean(false);
        this.a = width;
        this.b = height;
        this.c = actionType;
        this.d = clickType;
        this.e = targetUrl;
        this.f = adEvents;
        this.g = secondAdEvents;
        this.h = desc;
        // b_2 overwrites this value after super returns.
        this.i = StringDecoder.decode("", "");
    }

    public void a(String key) {
        this.j = key;
    }

    /**
     * c and d are dereferenced through toString, so a creative built with a null action type or
     * click type throws NullPointerException here.
     */
    public JSONObject a() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode("", ""), a);
        json.put(StringDecoder.decode("", ""), b);
        json.put(StringDecoder.decode("", ""), c.toString());
        json.put(StringDecoder.decode("", ""), d.toString());
        json.put(StringDecoder.decode("", ""), e);
        json.put(StringDecoder.decode("", ""), h);
        json.put(StringDecoder.decode("", ""), com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent.toJsonArray(f));
        json.put(StringDecoder.decode("", ""), com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent.toJsonArray(g));
        return json;
    }

    public void a(q_2 model) {
        this.l = model;
    }

    /**
     * Unlike the click path in b(long), this has no once-only guard, so every call tracks the show
     * events again.
     */
    public void a(long showTime) {
        com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent.track(f, null, showTime, j,
                new com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent.AdEventRecorder(i, l));
    }

    public int b() {
        return a;
    }

    public int c() {
        return b;
    }

    /**
     * Case a returns e unchanged. Case b prefixes e only for action types b and c, and returns
     * null for any other action type. Case c builds the string from a prefix, the width, the
     * height and e.
     */
    public String d() {
        switch (d) {
            case a:
                return e;
            case b:
                if (c == com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3.b) {
                    return android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(new StringBuilder()
                            .append(StringDecoder.decode("", "")), e, "", "");
                } else if (c == com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3.c) {
                    return android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(new StringBuilder()
                            .append(StringDecoder.decode("", "")), e, "", "");
                }
                return null;
            case c:
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode("", ""));
                android.support.v4.media.AppendHelper.appendWithSuffix(sb, a, "", "");
                android.support.v4.media.AppendHelper.appendWithSuffix(sb, b, "", "");
                return android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(sb, e, "", "");
            default:
                return null;
        }
    }

    /**
     * Returns non-null only for click type b paired with action type b, the same pairing that the
     * first branch of d() handles.
     */
    public String e() {
        if (d == com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2.b
                && c == com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3.b) {
            return e;
        }
        return null;
    }

    /**
     * Zero heights return 0 to avoid dividing by zero. Example: a 320x50 ad in a 320x100 slot with
     * click type a gives ratioDiff = |6.4 - 3.2| = 3.2, widthPenalty = 0 and weight 1.2, so the
     * score is 1.2 / 4.2 ≈ 0.286.
     */
    public static float a(int adWidth, int adHeight, int slotWidth, int slotHeight,
                                     com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2 clickType,
                                     com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3 actionType) {
        if (adHeight == 0 || slotHeight == 0) {
            return 0f;
        }
        float ratioDiff = Math.abs((float) adWidth / adHeight - (float) slotWidth / slotHeight);
        // The width mismatch is taken relative to the ad's own width, so a 300-wide ad in a
        // 600-wide slot adds a penalty of 1.0.
        float widthPenalty = Math.abs(((float) adWidth - slotWidth) / adWidth);

        float clickWeight = a(clickType, actionType);
        // Both penalties are non-negative, so the denominator is at least 1 and the score never
        // exceeds the click weight; an exact fit scores the full weight.
        return clickWeight / (widthPenalty + ratioDiff + 1.0F);
    }

    public void b(long clickTime) {
        if(k.compareAndSet(false, true)) { // 设置为true: 表示已经上报
            com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent.report(g, null, clickTime, j);
        }
    }

    /**
     * Missing type strings default to the a constants, and an unrecognized string makes valueOf
     * throw IllegalArgumentException. Missing event arrays give empty lists.
     */
    public static c_2 b(JSONObject json) {
        if (json == null) {
            return null;
        }
        int width = json.optInt(StringDecoder.decode("", ""));
        int height = json.optInt(StringDecoder.decode("", ""));
        String actionStr = json.optString(StringDecoder.decode("", ""),
                com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3.a.toString());
        String clickTypeStr = json.optString(StringDecoder.decode("", ""),
                com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2.a.toString());
        String targetUrl = json.optString(StringDecoder.decode("", ""));
        String desc = json.optString(StringDecoder.decode("", ""));
        JSONArray events = json.optJSONArray(StringDecoder.decode("", ""));
        JSONArray secondEvents = json.optJSONArray(StringDecoder.decode("", ""));
        List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> adEvents = new ArrayList();
        for (int i = 0; events != null && i < events.length(); i++) {
            adEvents.add(new com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent.AdEventBuilder(events.optString(i)).build());
        }
        List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> secondAdEvents = new ArrayList();
        for (int i = 0; secondEvents != null && i < secondEvents.length(); i++) {
            secondAdEvents.add(new com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent.AdEventBuilder(secondEvents.optString(i)).build());
        }
        return new c_2(width, height, com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3.valueOf(actionStr),
                com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2.valueOf(clickTypeStr),

                targetUrl, adEvents, secondAdEvents, desc);
    }

    /**
     * Click type a weighs the most at 1.2 and type c weighs 1.0. Type b depends on the action
     * type: 1.0 for c, 0.8 for b, and 0 otherwise, and a weight of 0 makes the fit score 0.
     */
    private static float a(com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2 clickType,
                                   com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3 actionType) {
        switch (clickType) {
            case a:
                return 1.2f;
            case c:
                return 1.0f;
            case b:
                if (com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3.c.equals(actionType)) {
                    return 1.0f;
                } else if (com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3.b.equals(actionType)) {
                    return 0.8f;
                }
                return 0.0f;
            default:
                return 0.0f;
        }
    }

    /**
     * Returns the raw target URL whatever the click type, unlike d() and e().
     */
    public String f() {
        return e;
    }
}
