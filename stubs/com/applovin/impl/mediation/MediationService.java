// Stand-in for the ad SDK's mediation service (AppLovin MAX, not served): it sets up the mediated
// networks' adapters and asks them for bid signals. No network adapter is in the app, so each adapter
// it is asked about is missing: set-up records the entry as failed, and a signal request answers at once
// with a "no adapter" error, as does an ad load.
package com.applovin.impl.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.applovin.impl.mediation.ad.f_2;
import com.applovin.impl.mediation.ad.g_2;
import com.applovin.impl.mediation.ad.h;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

public class MediationService {
    /** The error a request for a missing adapter gets. */
    public static final int NO_ADAPTER = -5200;

    private volatile boolean initialized;

    /** Sets up mediation for the app, from this activity if one is in front. */
    public void b(Activity activity) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Sets up the adapter of this entry; no adapter is in the app, so there is none to set up. */
    public void a(f_2 entry, Activity activity) {
    }

    public void collectSignal(String adUnitId, MaxAdFormat adFormat, h entry, Context context, g_2.a_2 listener) {
        long start = System.currentTimeMillis();
        MaxError error = new MaxErrorImpl(NO_ADAPTER, "No adapter " + entry.vH());
        listener.b(new g_2(entry, null, error, null, null, System.currentTimeMillis() - start,
                Looper.myLooper() == Looper.getMainLooper()));
    }

    /** The networks whose adapters are in the app, and the ad units and placements set up with them: none. */
    public java.util.List<String> getInstalledNetworks() {
        return java.util.Collections.emptyList();
    }

    public java.util.List<String> getAdUnitIds() {
        return java.util.Collections.emptyList();
    }

    public java.util.List<String> getPlacementIds() {
        return java.util.Collections.emptyList();
    }

    /** Loads a network's ad: no network adapter is in the app, so the load fails at once. */
    public void loadThirdPartyMediatedAd(String adUnitId, com.applovin.impl.mediation.b.a_2 ad, Activity activity,
                                         com.applovin.mediation.MaxAdListener listener) {
        listener.onAdLoadFailed(adUnitId, new com.applovin.impl.mediation.MaxErrorImpl(NO_ADAPTER, "No adapter"));
    }
}
