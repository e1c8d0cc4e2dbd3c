// Stand-in for the ad SDK's short-named full-screen ad (AppLovin SDK, not served). The SDK reads these values from
// the ad's server response, which is not to be had: a stand-in ad has no skip or close delay (-1: none set), no
// icons and no streaming, and its event tracker keeps the views registered over it. Its cache members (the icons,
// images and second HTML page the caching task fetches and points at their cached files) are kept as set; He, Iv,
// Gh, Hd and k are Ad's resource prefixes, excluded and required URLs and cached URIs under their short names.
package com.applovin.impl.sdk.ad;

import android.net.Uri;
import android.view.View;

import java.util.List;

public class e_2 extends AppLovinAdImpl {
    private final AdEventTracker shortAdEventTracker = new AdEventTracker();

    private Uri mutedIcon;
    private Uri unmutedIcon;
    private Uri firstImage;
    private Uri secondImage;
    private String secondHtml;

    public e_2(Zone adZone) {
        super(adZone);
    }

    public e_2(org.json.JSONObject adObject, Zone adZone, com.applovin.impl.sdk.Sdk sdk) {
        super(adObject, adZone, sdk);
    }

    public List<String> He() {
        return getResourcePrefixes();
    }

    public boolean Iv() {
        return hasExcludedUrl();
    }

    public String Gh() {
        return getExcludedUrl();
    }

    public List<String> Hd() {
        return getRequiredResourceUrls();
    }

    public void k(Uri uri) {
        addCachedUri(uri);
    }

    /** Whether the caching task is to wait for the mediated twin (Hj) it watches for. */
    public boolean Hi() {
        return Hj() != null;
    }

    public boolean shouldCancelHtmlCachingIfShown() {
        return adObject.optBoolean("cancel_html_caching_if_shown", false);
    }

    /** Whether the ad was shown: a stand-in ad shows nothing. */
    public boolean hasShown() {
        return false;
    }

    /** The images shown over the ad, replaced by their cached files. */
    public Uri Ip() {
        return firstImage;
    }

    public Uri Iq() {
        return secondImage;
    }

    public void l(Uri uri) {
        firstImage = uri;
    }

    public void m(Uri uri) {
        secondImage = uri;
    }

    /** The second HTML page: its text (GU), address (GR), whether its address is fetched into the cache (GS) and
     * whether a shown ad stops its caching (GT); GV: whether its resources are cached; cV sets it. */
    public String GU() {
        return secondHtml != null ? secondHtml : adObject.optString("second_html", "");
    }

    public String GR() {
        return adObject.optString("second_html_url", "");
    }

    public boolean GS() {
        return adObject.optBoolean("cache_second_html", false);
    }

    public boolean GT() {
        return shouldCancelHtmlCachingIfShown();
    }

    public boolean GV() {
        return adObject.optBoolean("cache_second_html_resources", true);
    }

    public void cV(String html) {
        secondHtml = html;
    }

    private final java.util.concurrent.atomic.AtomicBoolean zoneRequestSent = new java.util.concurrent.atomic.AtomicBoolean();

    /** Whether the request for the ad's zone after it was shown has been sent. */
    public java.util.concurrent.atomic.AtomicBoolean HE() {
        return zoneRequestSent;
    }

    /** Drops the reward the ad was to grant; a stand-in ad keeps none. */
    public void yx() {
    }

    /** Marks the video cached; nothing reads the mark here. */
    public void Gl() {
    }

    /** Marks the ad's resources cached; nothing reads the mark here. */
    public void aP(boolean cached) {
    }

    /** The ad's id as its mediated twin names it; a stand-in ad has none. */
    public String Hj() {
        return null;
    }

    /** Whether the video is streamed rather than cached. */
    public boolean Gj() {
        return false;
    }

    /** Seconds before the skip button shows; -1 for no skip button. */
    public long GG() {
        return (long) getSkipOffsetSeconds();
    }

    /** Milliseconds before the skip button's task runs. */
    public long GH() {
        return 0;
    }

    /** Seconds before the close button shows; -1 to show it at once. */
    public long GI() {
        return -1;
    }

    /** The skip button's style. */
    public int GN() {
        return 0;
    }

    /** Whether a dismiss attempt closes the ad at once. */
    public boolean GO() {
        return true;
    }

    /** Milliseconds before a skip is allowed; -1 for none set. */
    public long HB() {
        return getSkipDelayMs();
    }

    /** Share of the video, in percent, before a skip is allowed; -1 for none set. */
    public int HC() {
        return getSkipDelayPercent();
    }

    /** Whether the ad itself decides when playback counts as done. */
    public boolean HF() {
        return isVideoPlaybackOverridden();
    }

    /** Whether the ad is reported shown as soon as its video is ready. */
    public boolean HL() {
        return false;
    }

    /** Share of the video, in percent, that counts as viewed. */
    public int Hm() {
        return getViewabilityPercent();
    }

    /** The muted icon. */
    public Uri Ir() {
        return mutedIcon;
    }

    /** The unmuted icon. */
    public Uri Is() {
        return unmutedIcon;
    }

    public void n(Uri uri) {
        mutedIcon = uri;
    }

    public void o(Uri uri) {
        unmutedIcon = uri;
    }

    @Override
    public AdEventTracker getAdEventTracker() {
        return shortAdEventTracker;
    }

    /** Ad's event tracker under the short name its short-named presenters call. */
    public static class AdEventTracker extends Ad.AdEventTracker {
        public void a(View adView, List<com.applovin.impl.sdk.a.d_2> obstructions) {
        }
    }
}
