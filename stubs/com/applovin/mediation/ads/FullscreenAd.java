// Stand-in for what AppLovin MAX's full-screen ads share (the SDK is not served): each loads the shared
// placeholder ad at once, no network, and shows it full screen over the activity it was made with,
// reporting shown, clicked and hidden; made with no activity, it reports shown and hidden at once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

import adstandin.PlaceholderAd;

class FullscreenAd {
    private final MaxAd ad;
    private final Activity activity;
    private MaxAdListener listener;
    private boolean loaded;

    FullscreenAd(MaxAdFormat format, Activity activity) {
        this.ad = new com.applovin.impl.mediation.b.a_2(format, "AppLovin");
        this.activity = activity;
    }

    /** Extra parameters tune a network's request; the placeholder ad has none. */
    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public void showAd(String placement) {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        MaxAdListener shownTo = listener;
        if (activity == null) {
            shownTo.onAdDisplayed(ad);
            shownTo.onAdHidden(ad);
            return;
        }
        PlaceholderAd.showFullScreen(activity, () -> shownTo.onAdDisplayed(ad), () -> shownTo.onAdClicked(ad),
                () -> shownTo.onAdHidden(ad));
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
