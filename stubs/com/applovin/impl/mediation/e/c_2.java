// Stand-in for the ad SDK's mediation adapter records (AppLovin MAX, not served): f(sdk) lists the installed
// network adapters; no network adapter is in the app, so the list is empty.
package com.applovin.impl.mediation.e;

import com.applovin.impl.sdk.n_2;

import org.json.JSONArray;

public class c_2 {
    public static JSONArray f(n_2 sdk) {
        return new JSONArray();
    }
}
