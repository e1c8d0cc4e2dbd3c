/*
 * Runs one of four deferred calls chosen by n; each is a static method that receives the four
 * constructor arguments cast to the types it expects. Case 0 calls into q_2.a_2, cases 1 and 2
 * call the mediation class g_2 with an Activity as the last argument, and the default case
 * dispatches a media source load event to a listener.
 */
package com.applovin.exoplayer2.h;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class h0_2 implements Runnable {
    public final int n;
    public final Object t;
    public final Object u;
    public final Object v;
    public final Object w;

    public h0_2(Object first, Object second, Object third, Object fourth, int id) {
        n = id;
        t = first;
        u = second;
        v = third;
        w = fourth;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                q_2.a_2.e((q_2.a_2) t, (q_2) u, (j) v, (m_2) w);
                return;
            case 1:
                com.applovin.impl.mediation.g_2.p((com.applovin.impl.mediation.g_2) t, (ViewGroup) u, (Lifecycle) v,
                        (Activity) w);
                return;
            case 2:
                com.applovin.impl.mediation.g_2.b((com.applovin.impl.mediation.g_2) t, (MaxAdapterResponseParameters) u,
                        (MaxAdFormat) v, (Activity) w);
                return;
            // Every n other than 0, 1 or 2 ends up here, so any other id is treated as a load
            // event dispatch and throws ClassCastException if its arguments do not match.
            default:
                MediaSourceEventListener.EventDispatcher.c((MediaSourceEventListener.EventDispatcher) t,
                        (MediaSourceEventListener) u, (LoadEventInfo) v, (MediaLoadData) w);
                return;
        }
    }
}
