/*
 * Function run when a consent request finishes. It logs how long the request took as a one-element
 * list, then resumes the waiting CmpRequestCoroutine with Unit.
 */
package app.consent;

import app.event.Analytics;
import app.event.Event;
import strings.Strings;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ConsentTimeoutLogger extends Lambda implements Function0 {
    public final CmpHandler cmp;
    public final long startTime;
    public final CancellableContinuation<Unit> continuation;

    public ConsentTimeoutLogger(CmpHandler cmpHandler, long startTime, CancellableContinuationImpl cancellableContinuation) {
        super(0);
        this.cmp = cmpHandler;
        this.startTime = startTime;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke() {
        long elapsedMillis = System.currentTimeMillis() - this.startTime;
        // Durations above 10 seconds become a fixed marker string, and shorter ones become whole
        // seconds, so 4,700 ms logs 4.
        Object elapsed = elapsedMillis > TimeUnit.SECONDS.toMillis(10L) ? Strings.decode("", "") : Long.valueOf(elapsedMillis / 1000);
        List list = CollectionsKt.listOf(Strings.decode("", "") + elapsed);
        Event event = CmpHandler.newEvent(Strings.decode("", ""));
        event.putParam(Strings.decode("", ""), list.toString());
        Analytics.send(event);
        // A CancellableContinuationImpl takes only one resumption, so this must run at most once
        // per request.
        this.continuation.resumeWith(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
