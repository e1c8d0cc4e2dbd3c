// Stand-in for the ad SDK's creative debugger service (AppLovin SDK, not served), which the SDK core hands out
// as n_2.CJ(): it is off, keeps no displayed ads, and writes and shares the text report of one ad.
package com.applovin.impl.a.a;

import android.app.Activity;
import android.content.Intent;

import com.applovin.impl.a.a.a.a_2;

public class CreativeDebuggerService {
    private boolean enabled;

    /** Starts the service; the SDK's setting turns it on, which this stand-in never does. */
    public void tG() {
        enabled = false;
    }

    public boolean isCreativeDebuggerEnabled() {
        return enabled;
    }

    /** The report's basic lines: format, network and the time the ad was shown. */
    public String a(a_2 adInfo) {
        return new com.applovin.impl.sdk.utils.m_2()
                .e("Format", adInfo.tR())
                .e("Network", adInfo.getNetworkName())
                .e("Displayed", adInfo.tT())
                .toString();
    }

    /** The ad object's own description, or null when there is none. */
    public String X(Object ad) {
        return ad != null ? ad.toString() : null;
    }

    /** Sends the report of the ad through the system's share sheet (as an e-mail when asked). */
    public void a(a_2 adInfo, Activity activity, boolean asEmail) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(asEmail ? "message/rfc822" : "text/plain");
        send.putExtra(Intent.EXTRA_TEXT, a(adInfo));
        activity.startActivity(Intent.createChooser(send, null));
    }
}
