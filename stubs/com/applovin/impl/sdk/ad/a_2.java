// Stand-in for the ad SDK's short-named VAST ad (AppLovin SDK, not served): a full-screen ad whose duration
// comes from its VAST document, which a stand-in ad does not have; one read from JSON keeps its HTML, which the caching
// task replaces by the cached page's (cS), its base address and its video's address.
package com.applovin.impl.sdk.ad;

import android.net.Uri;

public class a_2 extends e_2 {
    private String html;

    public a_2(Zone adZone) {
        super(adZone);
    }

    /** An ad read from the ad server's JSON (its zone's format is not known here). */
    public a_2(org.json.JSONObject adObject, org.json.JSONObject zoneJson, b_2 source, com.applovin.impl.sdk.n_2 sdk) {
        super(adObject, new Zone(null), sdk);
    }

    /** The base address the ad's HTML is loaded with. */
    public String HW() {
        return adObject.optString("base_url", "/");
    }

    /** The ad's HTML. */
    public String Gf() {
        return html != null ? html : adObject.optString("html", "");
    }

    public void cS(String html) {
        this.html = html;
    }

    /** The HTML's address (Gc), whether it is fetched into the cache (Gd) and whether a shown ad stops that (Ge). */
    public String Gc() {
        return adObject.optString("html_url", "");
    }

    public boolean Gd() {
        return adObject.optBoolean("cache_html", false);
    }

    public boolean Ge() {
        return shouldCancelHtmlCachingIfShown();
    }

    /** The video's address (Gn) and its text in the HTML (Gi). */
    public String Gn() {
        return adObject.optString("video", "");
    }

    public String Gi() {
        return Gn();
    }

    /** The cached video; nothing reads it here. */
    public void j(Uri uri) {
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
