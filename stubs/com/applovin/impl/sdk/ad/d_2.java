// Stand-in for the ad SDK's short-named ad zone (AppLovin SDK, not served): the zone an ad is asked for, one
// object per zone id (cT), with its size and type when the zone is one of the SDK's default zones.
package com.applovin.impl.sdk.ad;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class d_2 {
    private static final Map<String, d_2> ZONES = new HashMap<>();

    private final String id;
    private final AppLovinAdSize size;
    private final AppLovinAdType type;

    private d_2(String id, AppLovinAdSize size, AppLovinAdType type) {
        this.id = id;
        this.size = size;
        this.type = type;
    }

    public static synchronized d_2 cT(String id) {
        d_2 zone = ZONES.get(id);
        if (zone == null) {
            zone = new d_2(id, null, null);
            ZONES.put(id, zone);
        }
        return zone;
    }

    /** The zones an ad response lists; this stand-in keeps none from it. */
    public static void I(JSONObject response) {
    }

    public String mQ() {
        return id;
    }

    /** Whether this is a default zone, named by its size and type. */
    public boolean Gw() {
        return size != null && type != null;
    }

    public AppLovinAdSize getSize() {
        return size;
    }

    public AppLovinAdType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "zone " + id;
    }
}
