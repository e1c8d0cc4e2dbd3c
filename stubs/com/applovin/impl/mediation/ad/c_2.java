// Stand-in for the ad SDK's mediated full-screen ad (AppLovin MAX, not served), under the short name the hybrid ad
// launcher gives it: a mediated ad whose adapter handed a native ad or an MREC view to show full-screen, with its
// hybrid settings and whether it has been shown.
package com.applovin.impl.mediation.ad;

import android.view.View;

import com.applovin.impl.mediation.hybrid.HybridAdConfig;
import com.applovin.mediation.MaxAdFormat;

import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 extends com.applovin.impl.mediation.b.a_2 {
    private final HybridAdConfig hybridConfig = new HybridAdConfig(null);
    private final AtomicBoolean shown = new AtomicBoolean();
    private View adView;

    public c_2(MaxAdFormat format, String networkName) {
        super(format, networkName);
    }

    public HybridAdConfig xY() {
        return hybridConfig;
    }

    public View getAdView() {
        return adView;
    }

    public AtomicBoolean yh() {
        return shown;
    }
}
