// Stand-in for the ad SDK's debugger network record under its short name (AppLovin SDK, not served): the
// copy's AdUnit record, read from the network's JSON entry, for a network whose SDK and adapter the app
// does not hold (none are in it), so its set-up is over (vz) and its SDK is missing (vD); vH() is the
// adapter class the ad units name the network by.
package com.applovin.impl.mediation.debugger.b.c;

import com.applovin.impl.mediation.debugger.info.AdUnit;
import com.applovin.impl.sdk.n_2;

import org.json.JSONObject;

public class b_2 extends AdUnit implements Comparable<b_2> {
    public enum a_2 {
        /** Set-up over, or never started. */
        apX,
        /** Still being set up. */
        apY
    }

    private final String className;

    public b_2(JSONObject json, n_2 sdk) {
        super(json.optString("name", ""), AdUnitStatus.MISSING, null, null, json.optString("latest_adapter_version", null));
        className = json.optString("class", "");
    }

    public String vH() {
        return className;
    }

    public boolean vD() {
        return isSdkAvailable();
    }

    public a_2 vz() {
        return a_2.apX;
    }

    @Override
    public int compareTo(b_2 other) {
        return getDisplayName().compareToIgnoreCase(other.getDisplayName());
    }
}
