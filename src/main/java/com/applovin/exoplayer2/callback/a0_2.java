/*
 * Forwards a listener-set event: the listener handed to invoke goes, with the captured object and
 * index, to one of three static handlers picked by the kind.
 */
package com.applovin.exoplayer2.callback;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class a0_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {

    public final int a;
    public final Object b;
    public final int c;

    /**
     * Arguments are stored out of order: kind goes to a, target to b and index to c.
     */
    public a0_2(int index, int kind, Object target) {
        this.a = kind;
        this.b = target;
        this.c = index;
    }

    // The kind selects which listener call this shared callback forwards to.
    @Override
    public final void invoke(Object target) {
        switch (this.a) {
            case 0:
                a_2.n((b_2.a_2) this.b, this.c, (b_2) target);
                return;
            case 1:
                a_2.a0((b_2.a_2) this.b, this.c, (b_2) target);
                return;
            default:
                // Every kind other than 0 and 1 lands here.
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.b, this.c, (AnalyticsListener) target);
        }
    }

}
