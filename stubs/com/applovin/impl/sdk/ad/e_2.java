// Stand-in for the ad SDK's short-named full-screen ad (AppLovin SDK, not served). The SDK reads these values from
// the ad's server response, which is not to be had: a stand-in ad has no skip or close delay (-1: none set), no
// icons and no streaming, and its event tracker keeps the views registered over it.
package com.applovin.impl.sdk.ad;

import android.net.Uri;
import android.view.View;

import java.util.List;

public class e_2 extends AppLovinAdImpl {
    private final AdEventTracker adEventTracker = new AdEventTracker();

    public e_2(Zone adZone) {
        super(adZone);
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
        return -1;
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
        return -1;
    }

    /** Share of the video, in percent, before a skip is allowed; -1 for none set. */
    public int HC() {
        return -1;
    }

    /** Whether the ad itself decides when playback counts as done. */
    public boolean HF() {
        return false;
    }

    /** Whether the ad is reported shown as soon as its video is ready. */
    public boolean HL() {
        return false;
    }

    /** Share of the video, in percent, that counts as viewed. */
    public int Hm() {
        return 95;
    }

    /** The muted icon. */
    public Uri Ir() {
        return null;
    }

    /** The unmuted icon. */
    public Uri Is() {
        return null;
    }

    public AdEventTracker getAdEventTracker() {
        return adEventTracker;
    }

    /** Told the views over the ad that viewability measurement is to ignore; nothing measures here. */
    public static class AdEventTracker {
        public void a(View adView, List<com.applovin.impl.sdk.a.d_2> obstructions) {
        }
    }
}
