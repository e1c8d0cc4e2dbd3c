/*
 * Gathers one ad's playback tracker, an optional b_2 creative and an optional c_2 creative,
 * several strings and numbers, and a set of verification scripts, and converts the whole bundle to
 * and from JSON. Static a(JSONObject) rebuilds a bundle by passing the nested objects to the
 * tracker's fromJson, to b_2.a and to c_2.b, and j() writes the same fields back out. a(q_2)
 * pushes one model to the tracker and to whichever creatives are attached. i() picks a title from
 * a one-shot override, from the creative chosen by m, or from f. A creative receives g only when
 * it is attached, so d(String) must run before a(b_2) or a(c_2).
 */
package com.bytedance.sdk.openadsdk.core.h;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.ad.PlaybackTracker;
import com.bytedance.sdk.openadsdk.core.ad.VerificationScript;
import com.bytedance.sdk.openadsdk.core.model.q_2;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class a_2 {
    public b_2 b;
    public c_2 c;
    /**
     * Created in the constructor with a reference back to this bundle, so it is never null and j()
     * can call toJson on it without a check.
     */
    public PlaybackTracker a;
    private String d;
    private String e;
    private String f;
    private String g;
    private double h;
    private String k;
    private int i;
    private int j_3;
    /**
     * Final and only ever added to, so scripts merge and never replace each other; duplicates
     * collapse by VerificationScript equality.
     */
    private final Set<VerificationScript> l;
    /**
     * One-shot title override set by g(String) and cleared by the next i().
     */
    private String o;
    /**
     * Names which creative i() takes its title from; it is reset after each lookup that reaches
     * it.
     */
    private String m;
    private boolean n;

    public a_2() {
        this.a = new PlaybackTracker(this);
        this.l = new HashSet<>();
        this.m = StringDecoder.decode("", "");
        this.n = false;
    }

    /**
     * Null entries are skipped, and the array follows HashSet iteration order rather than
     * insertion order.
     */
    private JSONArray p() {
        JSONArray itemList = new JSONArray();
        for (VerificationScript item : l) {
            if (item != null) {
                itemList.put(item.toJson());
            }
        }
        return itemList;
    }

    public PlaybackTracker a() {
        return a;
    }

    public b_2 b() {
        return b;
    }
    public c_2 c() {
        return c;
    }
    public String d() {
        return d;
    }

    public String e() {
        return e;
    }

    public String f() {
        return f;
    }

    public String g() {
        return g;
    }

    /**
     * When o is non-empty, it is returned and cleared without touching m. Otherwise m is reset
     * after the lookup, so a choice made through e(String) lasts for one lookup only.
     */
    public String i() {
        String title = f;
        // A pending title is handed out once and then cleared
        if (!TextUtils.isEmpty(o)) {
            title = o;
            o = null;
            return title;
        }
        // Picks the creative named by m, matched by hash first and then by value
        int source = -1;
        int hash = m.hashCode();
        if (hash != -360520052) {
            if (hash == 519982247 && m.equals(StringDecoder.decode("", ""))) {
                source = 1;
            }
        } else if (m.equals(StringDecoder.decode("", ""))) {
            source = 0;
        }
        // source stays -1 when m matches neither value, so no case runs and the title stays f.
        switch (source) {
            case 0:
                // A missing creative, or one with an empty h, leaves the fallback f in place.
                if (b != null && !TextUtils.isEmpty(b.h)) {
                    title = b.h;
                }
                break;
            case 1:
                if (c != null && !TextUtils.isEmpty(c.h)) {
                    title = c.h;
                }
                break;
        }

        m = StringDecoder.decode("", "");
        return title;
    }

    /**
     * The creatives are written only when present; on reading, their missing keys give null
     * creatives. JSONObject.put rejects a NaN or infinite h with JSONException, which j() passes
     * on to its caller.
     */
    public JSONObject j() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode("", ""), a.toJson());
        if (b != null) {
            json.put(StringDecoder.decode("", ""), b.a());
        }
        if (c != null) {
            json.put(StringDecoder.decode("", ""), c.a());
        }
        json.put(StringDecoder.decode("", ""), d);
        json.put(StringDecoder.decode("", ""), e);
        json.put(StringDecoder.decode("", ""), f);
        json.put(StringDecoder.decode("", ""), g);
        json.put(StringDecoder.decode("", ""), h);
        json.put(StringDecoder.decode("", ""), k);
        json.put(StringDecoder.decode("", ""), i);
        json.put(StringDecoder.decode("", ""), j_3);
        json.put(StringDecoder.decode("", ""), p());
        return json;
    }

    /**
     * Tags the creative with g before storing it; a null argument still replaces the current
     * creative.
     */
    public void a(b_2 creative) {
        if (creative != null) {
            creative.a(g);
        }
        this.b = creative;
    }

    public void b(String value) {
        this.e = value;
    }

    public void c(String value) {
        this.f = value;
    }

    public void d(String value) {
        this.g = value;
    }

    public void e(String value) {
        this.m = value;
    }

    /**
     * Keeps k and the tracker's tag in step.
     */
    public void f(String value) {
        this.k = value;
        a.setTag(value);
    }

    public void g(String value) {
        this.o = value;
    }

    public void b(int value) {
        this.j_3 = value;
    }

    public void a(c_2 creative) {
        if (creative != null) {
            creative.a(g);
        }
        this.c = creative;
    }

    public void a(String value) {
        this.d = value;
    }

    public void a(double value) {
        this.h = value;
    }

    /**
     * Returns null only for null input. Missing keys give an empty string from optString, 0 from
     * optInt and NaN from optDouble. The creatives are assigned directly rather than through
     * a(b_2) or a(c_2), so they are not tagged with g.
     */
    public static a_2 a(JSONObject json) {
        if (json == null) {
            return null;
        }
        a_2 bundle = new a_2();
        bundle.a.fromJson(json.optJSONObject(StringDecoder.decode("", "")));
        bundle.b = b_2.a(json.optJSONObject(StringDecoder.decode("", "")));
        bundle.c = c_2.b(json.optJSONObject(StringDecoder.decode("", "")));
        bundle.d = json.optString(StringDecoder.decode("", ""));
        bundle.e = json.optString(StringDecoder.decode("", ""));
        bundle.f = json.optString(StringDecoder.decode("", ""));
        bundle.g = json.optString(StringDecoder.decode("", ""));
        bundle.h = json.optDouble(StringDecoder.decode("", ""));
        bundle.k = json.optString(StringDecoder.decode("", ""));
        bundle.i = json.optInt(StringDecoder.decode("", ""));
        bundle.j_3 = json.optInt(StringDecoder.decode("", ""));
        bundle.l.addAll(VerificationScript.parseSet(json.optJSONArray(StringDecoder.decode("", ""))));
        return bundle;
    }

    /**
     * The model reaches only the creatives attached at this moment; a creative attached later
     * needs another call.
     */
    public void a(q_2 model) {
        a.setAdInfo(model);
        if (b != null) {
            b.a(model);
        }
        if (c != null) {
            c.a(model);
        }
    }

    public void a(int value) {
        this.i = value;
    }

    /**
     * Null or empty input is ignored; any other input is merged into the existing set.
     */
    public void a(Set<VerificationScript> source) {
        if (source != null && source.size() > 0) {
            l.addAll(source);
        }
    }

    public double h() {
        return h;
    }

    public String k() {
        return k;
    }

    public int l() {
        return i;
    }

    public int m() {
        return j_3;
    }

    /**
     * Returns the live set, so a caller's changes affect what p() serializes.
     */
    public Set<VerificationScript> n() {
        return l;
    }

    public void o() {
        this.n = true;
    }
}
