package app.consent;

import app.event.Analytics;
import app.event.Event;
import strings.Strings;
import xf.z_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ConsentTimeoutLogger extends ig.m_2 implements hg.a_2 {
    public final CmpHandler cmp;
    public final long startTime;
    public final rg.j<z_2> continuation;

    public ConsentTimeoutLogger(CmpHandler cmpHandler, long j, rg.k cancellableContinuation) {
        super(0);
        this.cmp = cmpHandler;
        this.startTime = j;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke() {
        long j = this.startTime;
        long elapsedMillis = System.currentTimeMillis() - j;
        Object elapsed = elapsedMillis > TimeUnit.SECONDS.toMillis(10L) ? Strings.decode("", "") : Long.valueOf(elapsedMillis / 1000);
        List list = eh.j1_2.Q(Strings.decode("", "") + elapsed);
        Event event = CmpHandler.newEvent(Strings.decode("", ""));
        event.putParam(Strings.decode("", ""), list.toString());
        Analytics.send(event);
        bg.d_2 continuation = this.continuation;
        z_2 unit = z_2.a;
        continuation.resumeWith(unit);
        return unit;
    }
}
