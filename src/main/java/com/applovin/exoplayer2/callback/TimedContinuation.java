/*
 * Serves two unrelated uses, picked by the constructor: a listener event through invoke, or a
 * Tasks continuation through then. Each method casts target to the type only its own constructor
 * stores, so an object built one way must only be used through that one method.
 */
package com.applovin.exoplayer2.callback;

import com.applovin.exoplayer2.callback.a_2;
import com.applovin.exoplayer2.callback.b_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;

public final class TimedContinuation implements com.applovin.exoplayer2.l.p_2.a_2, Continuation {
    /**
     * The constructors store these in a different order: the event form passes extra second and
     * the handler form passes it last.
     */
    public final Object target, extra;
    public final long timestamp;

    public TimedContinuation(b_2.a_2 target, Object extra, long timestamp) {
        this.target = target;
        this.extra = extra;
        this.timestamp = timestamp;
    }

    public TimedContinuation(ConfigFetchHandler handler, long timestamp, HashMap extra) {
        this.target = handler;
        this.timestamp = timestamp;
        this.extra = extra;
    }

    /**
     * For objects built with the event constructor; calls a_2.A with target, extra and timestamp.
     */
    @Override public final void invoke(Object listener) {
        a_2.A((b_2.a_2) this.target, this.extra, this.timestamp, (b_2) listener);
        return;
    }

    @Override
    public final Object then(Task task) {
        // For objects built with the handler constructor; returns whatever handler.b gives back
        // for the timestamp, the finished task and the map.
        ConfigFetchHandler handler = (ConfigFetchHandler) this.target;
        return handler.b(this.timestamp, task, (Map) this.extra);
    }
}
