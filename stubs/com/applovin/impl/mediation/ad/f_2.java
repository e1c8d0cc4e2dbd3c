// Stand-in for the ad SDK's mediated network entry under its short name (AppLovin MAX, not served): an
// entry read from two JSON objects, its own (the "ad object": an adapter's or an ad's entry) and the
// whole response it came in, with the extra parameters the app set. yR() and vH() are the adapter's
// name and class as its entry gives them.
package com.applovin.impl.mediation.ad;

import com.applovin.impl.sdk.n_2;

import java.util.Map;

import org.json.JSONObject;

public class f_2 {
    public final n_2 sdk;
    private final Map<String, Object> localExtraParameters;
    private final JSONObject adObject;
    private final JSONObject fullResponse;

    public f_2(Map<String, Object> localExtraParameters, JSONObject adObject, JSONObject fullResponse, n_2 sdk) {
        this.localExtraParameters = localExtraParameters;
        this.adObject = adObject != null ? adObject : new JSONObject();
        this.fullResponse = fullResponse != null ? fullResponse : new JSONObject();
        this.sdk = sdk;
    }

    public Map<String, Object> getLocalExtraParameters() {
        return localExtraParameters;
    }

    public JSONObject yQ() {
        return adObject;
    }

    public JSONObject yP() {
        return fullResponse;
    }

    public long getLongFromAdObject(String key, long defaultValue) {
        return adObject.optLong(key, defaultValue);
    }

    public int getIntFromAdObject(String key, int defaultValue) {
        return adObject.optInt(key, defaultValue);
    }

    public float getFloatFromAdObject(String key, float defaultValue) {
        return (float) adObject.optDouble(key, defaultValue);
    }

    public long getLongFromFullResponse(String key, long defaultValue) {
        return fullResponse.optLong(key, defaultValue);
    }

    public String getStringFromAdObject(String key, String defaultValue) {
        return adObject.optString(key, defaultValue);
    }

    public String getStringFromFullResponse(String key, String defaultValue) {
        return fullResponse.optString(key, defaultValue);
    }

    /** A flag of the entry itself. */
    public boolean b(String key, Boolean defaultValue) {
        return adObject.optBoolean(key, defaultValue != null && defaultValue);
    }

    /** A flag of the whole response. */
    public boolean a(String key, Boolean defaultValue) {
        return fullResponse.optBoolean(key, defaultValue != null && defaultValue);
    }

    public String getNetworkName() {
        return getStringFromAdObject("network_name", "");
    }

    /** The entry's postback URLs of one kind (the list under that key). */
    public java.util.List<String> getPostbackUrls(String key) {
        org.json.JSONArray urls = adObject.optJSONArray(key);
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = 0; urls != null && i < urls.length(); i++) {
            list.add(urls.optString(i));
        }
        return list;
    }

    /** A postback parameter's value: the entry's own, else the response's. */
    public String decodeParameter(String name) {
        return getStringFromAdObject(name, getStringFromFullResponse(name, null));
    }

    public String yR() {
        return getStringFromAdObject("name", "");
    }

    public String vH() {
        return getStringFromAdObject("class", "");
    }

    @Override
    public String toString() {
        return yR() + " (" + vH() + ")";
    }
}
