// Stand-in for the ad SDK's short-named ad request helpers (AppLovin SDK, not served): the SDK's ad servers are not
// to be had, so the ad request and config addresses (b, c, d) are empty and a request to them fails before it is sent; what an
// ad response carries for the SDK itself (its settings, variables and zones: i, j, k) is kept by nothing here.
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.n_2;

import org.json.JSONObject;

public class i {
    public static String b(n_2 sdk) {
        return "";
    }

    public static String c(n_2 sdk) {
        return "";
    }

    /** The same for an endpoint by name (c, and d for its backup). */
    public static String c(String endpoint, n_2 sdk) {
        return "";
    }

    public static String d(String endpoint, n_2 sdk) {
        return "";
    }

    /** An endpoint's address under a base: empty too. */
    public static String a(String base, String endpoint, n_2 sdk) {
        return "";
    }

    /** The SDK's consent flow version the mediation requests send: none here. */
    public static int K(n_2 sdk) {
        return 0;
    }

    /** The SDK's request headers: none are added. */
    public static java.util.Map<String, String> I(n_2 sdk) {
        return new java.util.HashMap<>();
    }

    /** A request to the SDK's servers failed with this code: logged. */
    public static void b(int errorCode, n_2 sdk) {
        com.applovin.impl.sdk.Logger2.e("AppLovinSdk", "request failed: " + errorCode);
    }

    public static void i(JSONObject response, n_2 sdk) {
    }

    public static void j(JSONObject response, n_2 sdk) {
    }

    public static void k(JSONObject response, n_2 sdk) {
    }
}
