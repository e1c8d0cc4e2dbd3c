/*
 * Runs one of three deferred actions chosen by n, casting the four constructor arguments to the
 * types that action needs. Case 0 hands them to a static method of q_2.a_2. Case 1 schedules a
 * transport event through the backend registered for its target and reports the outcome to a
 * callback. Any other n attaches loaded native ad data and a view binder to an ad and notifies its
 * load listener. The argument order and types must match the id given to the constructor, or run
 * throws ClassCastException.
 */
package com.applovin.exoplayer2.h;

import backends.Backend;
import callbacks.ScheduleCallback;
import events.EventData;
import events.EventRecord;
import events.EventTarget;
import intrinsics.Checks;
import scheduling.TransportScheduler;
import strings.Strings;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdLoadListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.logging.Logger;

public final class g0_2 implements Runnable {
    public final int n;
    public final Object t;
    public final Object u;
    public final Object v;
    public final Object w;

    @Override
    public final void run() {
        switch (n) {
            case 0:
                q_2.a_2.b((q_2.a_2) this.t, (q_2) this.u, (j) this.v, (m_2) this.w);
                return;
            case 1:
                {
                    TransportScheduler scheduler = (TransportScheduler) this.t;
                    EventTarget target = (EventTarget) this.u;
                    ScheduleCallback callback = (ScheduleCallback) this.v;
                    EventData event = (EventData) this.w;
                    Logger logger = TransportScheduler.LOGGER;
                    // Dereferences the scheduler before the try, so a null scheduler throws here
                    // instead of being reported to the callback.
                    scheduler.getClass();
                    try {
                        // The backend is found by the target's backend name; an unregistered name
                        // gives null and takes the branch below instead of throwing.
                        Backend backend = scheduler.backends.get(target.getBackendName());
                        if (backend == null) {
                            String message = String.format("Transport backend '%s' is not registered", target.getBackendName());
                            TransportScheduler.LOGGER.warning(message);
                            // The callback receives an IllegalArgumentException carrying the same
                            // message that was just logged.
                            callback.onScheduled(new IllegalArgumentException(message));
                        } else {
                            EventRecord record = backend.prepare(event);
                            // The prepared record goes, with the scheduler and target, to a
                            // runnable from the a package (f0_2 with id 3) that the guard runs;
                            // onScheduled(null) reports success only after runGuarded has returned
                            // without throwing.
                            scheduler.guard.runGuarded(new com.applovin.exoplayer2.a.f0_2(scheduler, target, record, 3));
                            callback.onScheduled(null);
                        }
                    } catch (Exception e1) {
                        TransportScheduler.LOGGER.warning(android.support.v4.media.BuilderHelper.newBuilder("Error scheduling event ")
                                .append(e1.getMessage()).toString());
                        callback.onScheduled(e1);
                    }
                    return;
                }
            default:
                {
                    LevelPlayNativeAd nativeAd = (LevelPlayNativeAd) this.t;
                    AdapterNativeAdData adData = (AdapterNativeAdData) this.u;
                    AdapterNativeAdViewBinder viewBinder = (AdapterNativeAdViewBinder) this.v;
                    AdInfo adInfo = (AdInfo) this.w;
                    Checks.checkParameter(nativeAd, Strings.decode("", ""));
                    Checks.checkParameter(adData, Strings.decode("", ""));
                    Checks.checkParameter(viewBinder, Strings.decode("", ""));
                    // The data and binder are set on the ad before the listener runs, so
                    // onAdLoaded can already read them; when no listener is set the ad is still
                    // updated but nothing is notified.
                    nativeAd.e = adData;
                    nativeAd.f = viewBinder;
                    NativeAdLoadListener listener = nativeAd.c;
                    if (listener != null) {
                        listener.onAdLoaded(nativeAd, adInfo);
                    }
                    return;
                }
        }
    }

    public g0_2(Object first, Object second, Object third, Object fourth, int id) {
        n = id;
        t = first;
        u = second;
        v = third;
        w = fourth;
    }
}
