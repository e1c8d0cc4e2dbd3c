/*
 * Carries one event to the listener given to invoke, calling a_2.D with the captured target, index
 * and time.
 */
package com.applovin.exoplayer2.callback;

import com.applovin.exoplayer2.callback.a_2;
import com.applovin.exoplayer2.callback.b_2;

public final class LongTimeCallback implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final b_2.a_2 target;
    public final long time;
    public final int index;

    @Override public final void invoke(Object listener) {
        b_2.a_2 eventTime = this.target;
        long time = this.time;
        // The constructor takes time before index, but the call passes index before time.
        a_2.D(eventTime, this.index, time, (b_2) listener);
        return;
    }

    public LongTimeCallback(b_2.a_2 target, long time, int index) {
        this.target = target;
        this.time = time;
        this.index = index;
    }
}
