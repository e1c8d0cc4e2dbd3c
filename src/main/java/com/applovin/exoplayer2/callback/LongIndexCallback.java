/*
 * Carries one event to the listener given to invoke, passing along the captured target, an int
 * index and a long time. Kind 0 goes to a_2.V and every other kind to DefaultAnalyticsCollector.P,
 * and each branch casts target and listener to that call's types.
 */
package com.applovin.exoplayer2.callback;

import com.applovin.exoplayer2.callback.a_2;
import com.applovin.exoplayer2.callback.b_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LongIndexCallback implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {
    public final int kind;
    public final Object target;
    public final int index;
    public final long time;

    @Override public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                a_2.V((b_2.a_2) this.target, this.index, this.time, (b_2) listener);
                return;
            default:
                DefaultAnalyticsCollector.P((AnalyticsListener.EventTime) this.target, this.index, this.time, (AnalyticsListener) listener);
        }
        return;
    }

    /**
     * The order differs from the fields: kind comes third and time last.
     */
    public LongIndexCallback(Object target, int index, int kind, long time) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.time = time;
    }
}
