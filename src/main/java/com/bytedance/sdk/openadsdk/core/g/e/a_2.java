/*
 * Holds three strings that are set through chainable setters and read through getters, and packs
 * them into a JSONObject under three encoded keys.
 */
package com.bytedance.sdk.openadsdk.core.g.e;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class a_2 {
    private String a;
    private String b;
    private String c;

    // Getters
    public String a() {
        return a;
    }
    public String b() {
        return b;
    }
    public String c() {
        return c;
    }

    /**
     * Returns null instead of throwing if a put fails. A null field is left out, because
     * JSONObject.put removes the key when the value is null.
     */
    public JSONObject d() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("mpY=", "1268638b4a0cbfe7b734ba64d0525784"), this.a);
            json.put(StringDecoder.decode("npZr", "1268638b4a0cbfe7b734ba64d0525784"), this.b);
            json.put(StringDecoder.decode("pqSi", "1268638b4a0cbfe7b734ba64d0525784"), this.c);
            return json;
        } catch (JSONException e) {}

        return null;
    }

    // Builder-like setter (链式调用)
    public a_2 a(String value) {
        // Each setter returns this, so calls can be chained, as in new a_2().a(x).b(y).c(z).
        this.a = value;
        return this;
    }
    public a_2 b(String value) {
        this.b = value;
        return this;
    }
    public a_2 c(String value) {
        this.c = value;
        return this;
    }
}
