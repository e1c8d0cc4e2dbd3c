// Stand-in for the ad SDK's short-named VAST ad (AppLovin SDK, not served): a full-screen ad whose duration
// comes from its VAST document, which a stand-in ad does not have; one read from JSON keeps its HTML and base address.
package com.applovin.impl.sdk.ad;

public class a_2 extends e_2 {

    private final org.json.JSONObject adObject;

    public a_2(Zone adZone) {
        super(adZone);
        adObject = new org.json.JSONObject();
    }

    /** An ad read from the ad server's JSON (its zone's format is not known here). */
    public a_2(org.json.JSONObject adObject, org.json.JSONObject zoneJson, b_2 source, com.applovin.impl.sdk.n_2 sdk) {
        super(new Zone(null));
        this.adObject = adObject;
    }

    public long getAdIdNumber() {
        return adObject.optLong("ad_id", -1L);
    }

    /** The base address the ad's HTML is loaded with. */
    public String HW() {
        return adObject.optString("base_url", "/");
    }

    /** The ad's HTML. */
    public String Gf() {
        return adObject.optString("html", "");
    }

    /** Whether the skip delay is a share of the video's duration. */
    public boolean HD() {
        return false;
    }

    /** The video's duration in seconds, 0 when unknown. */
    public float Gq() {
        return 0;
    }
}
