// Stand-in for the ad SDK's short-named ad request helpers (AppLovin SDK, not served): the SDK's ad servers are not
// to be had, so the ad request addresses (b, c) are empty and a request to them fails before it is sent; what an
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

    public static void i(JSONObject response, n_2 sdk) {
    }

    public static void j(JSONObject response, n_2 sdk) {
    }

    public static void k(JSONObject response, n_2 sdk) {
    }
}
