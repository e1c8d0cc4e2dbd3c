package com.bytedance.sdk.openadsdk.core.ad;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * A verification script containing the URL, JS Vendor, Params, API Framework
 */
public class VerificationScript {
    // The verification vendor key.
    private final String vendor;
    // The URL for the verification script.
    private final URL url;
    // The execution parameters for the script. An empty string value is ignored.
    private final String parameters;
    // The API framework of the script. An empty string value is ignored.
    private final String apiFramework;

    private VerificationScript(String url, String vendor, String parameters, String apiFramework) throws MalformedURLException {
        this.vendor = vendor;
        this.url = new URL(url);
        this.parameters = parameters;
        this.apiFramework = apiFramework;
    }

    public String getVendor() {
        return vendor;
    }

    public JSONObject toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            obj.put(StringDecoder.decode("", ""), url.toString());
            if (!TextUtils.isEmpty(vendor)) {
                obj.put(StringDecoder.decode("", ""), vendor);
            }
            if (!TextUtils.isEmpty(parameters)) {
                obj.put(StringDecoder.decode("", ""), parameters);
            }
            if (!TextUtils.isEmpty(apiFramework)) {
                obj.put(StringDecoder.decode("", ""), apiFramework);
            }
            return obj;
        } catch (Throwable ignored) {

        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VerificationScript)) return false;

        VerificationScript script = (VerificationScript) o;
        if (!fieldEquals(vendor, script.vendor)) {
            return false;
        }
        if (!fieldEquals(url, script.url)) {
            return false;
        }
        if (!fieldEquals(parameters, script.parameters)) {
            return false;
        }
        return fieldEquals(apiFramework, script.apiFramework);
    }

    @Override
    public int hashCode() {
        int result = (vendor != null ? vendor.hashCode() : 0);
        result = 31 * result + url.hashCode();
        result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
        result = 31 * result + (apiFramework != null ? apiFramework.hashCode() : 0);
        return result;
    }

    private boolean fieldEquals(Object o, Object shouldBeNull) {
        return Objects.equals(o, shouldBeNull);
    }


    /**
     * @param resourceType    The resource type to be parsed.
     * @param resource        The resource to be parsed.
     * @param vendor          The verification vendor key.
     * @param parameters      The execution parameters for the script. An empty string value is ignored.
     * @param apiFramework    The API framework of the script. An empty string value is ignored.
     * @return The new parsed VerificationScript, or null if it cannot be created.
     */
    public static VerificationScript create(String resourceType, String resource, String vendor,
                                            String parameters, String apiFramework) {
        if (!StringDecoder.decode("", "").equalsIgnoreCase(resourceType)
                || TextUtils.isEmpty(resource)) {
            return null;
        }
        try {
            return new VerificationScript(resource, vendor, parameters, apiFramework);
        } catch (Throwable ignored) {

        }
        return null;
    }

    public static VerificationScript fromJson(JSONObject obj) {
        try {
            String resourceType = obj.optString(StringDecoder.decode("", ""));
            String source = obj.optString(StringDecoder.decode("", ""));
            if (!StringDecoder.decode("", "").equalsIgnoreCase(resourceType)
                    || TextUtils.isEmpty(source)) {
                return null;
            }

            String vendorKey = obj.optString(StringDecoder.decode("", ""));
            String verificationParams = obj.optString(StringDecoder.decode("", ""));
            String apiFramework = obj.optString(StringDecoder.decode("", ""));

            return new VerificationScript(source, vendorKey, verificationParams, apiFramework);
        } catch (Throwable ignored) {

        }

        return null;
    }

    public static Set<VerificationScript> parseSet(JSONArray extra) {
        Set<VerificationScript> verificationScripts = new HashSet<>();
        if (extra == null) {
            return verificationScripts;
        }

        try {
            for (int i = 0; i < extra.length(); i++) {
                JSONObject verificationObj = extra.getJSONObject(i);
                VerificationScript verificationScript = fromJson(verificationObj);
                verificationScripts.add(verificationScript);
            }
        } catch (Throwable ignored) {

        }

        return verificationScripts;
    }

    public String getParameters() {
        return parameters;
    }

    public URL getUrl() {
        return url;
    }
}
