// Stand-in for the ad SDK's request helpers (AppLovin SDK, not served): the SDK's own endpoints and
// request headers are not to be had, so URLs are the endpoint as given and no headers are added.
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseUtils {
    public static void reportError(int errorCode, Sdk sdk) {
        Logger2.e("BaseUtils", "request failed: " + errorCode);
    }

    public static Map<String, String> getDefaultHeaders(Sdk sdk) {
        return new HashMap<>();
    }

    public static String getPrimaryUrl(String endpoint, Sdk sdk) {
        return endpoint;
    }

    /** The endpoint with the path after it. */
    public static String buildUrl(String endpoint, String path, Sdk sdk) {
        return endpoint + path;
    }

    public static String getFallbackUrl(String endpoint, Sdk sdk) {
        return endpoint;
    }

    public static void applyJsonDefaults(JSONObject json, Sdk sdk) {
    }

    public static void applyFlags(JSONObject json, Sdk sdk) {
    }

    public static void applyExtras(JSONObject json, Sdk sdk) {
    }
}
