/*
 * Carries one event to the listener given to invoke, passing along the captured payload and int
 * index. Kind 0 goes to a_2.T and every other kind to DefaultAnalyticsCollector.E, so the payload
 * and listener must have the types that branch casts to.
 */
package com.applovin.exoplayer2.callback;

import com.applovin.exoplayer2.callback.a_2;
import com.applovin.exoplayer2.callback.b_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IntIndexCallback implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {
    public final int kind;
    public final Object payload;
    public final int index;

    /**
     * The order differs from the fields: index comes first, then kind, then payload.
     */
    public IntIndexCallback(int index, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
    }

    @Override public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                a_2.T((b_2.a_2) this.payload, this.index, (b_2) listener);
                return;
            default:
                DefaultAnalyticsCollector.E((AnalyticsListener.EventTime) this.payload, this.index, (AnalyticsListener) listener);
        }
        return;
    }
}
