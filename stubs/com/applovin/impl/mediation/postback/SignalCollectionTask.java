// Stand-in for the ad SDK's signal collection task (AppLovin MAX, not served): it is handed the last postback's
// parameters for the next signal request, and collects the signal sets a click postback names from the
// networks' adapters, of which the app has none, so it makes no request and collects nothing.
package com.applovin.impl.mediation.postback;

import com.applovin.impl.sdk.AppLovinSdkImpl;

import org.json.JSONObject;

public class SignalCollectionTask {
    public static void setCachedData(JSONObject data) {
    }

    public static void loadSignalSets(JSONObject postbackParameters, AppLovinSdkImpl sdk) {
    }
}
