/*
 * Runs a supplied action over and over inside a coroutine. After each run it logs a timer event
 * through the shared event manager and then suspends for a fixed delay. The coroutine machinery
 * calls invoke, which builds a fresh copy through create and starts it. Each resumption re-enters
 * invokeSuspend, and the label field records that the loop has reached its delay.
 */
package app.event2;

import app.event.manager.EventManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;

import strings.StringDecoder;

import tracking.EventType;

@DebugMetadata(c = "com.download.center.goodtool.event.timer.EventTimerManger$init$1", f = "EventTimerManger.kt", l = 35, m = "invokeSuspend")
public final class EventTimerLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume state: 0 before the first run and 1 once a delay has been started. Any other value is
     * rejected by invokeSuspend.
     */
    public int label;
    public final Function0<Unit> $block;
    public final long $delayMillis;

    public EventTimerLoop(Function0<Unit> action, long delayMillis, Continuation<? super EventTimerLoop> continuation) {
        super(2, (Continuation) continuation);
        this.$block = action;
        this.$delayMillis = delayMillis;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EventTimerLoop(this.$block, this.$delayMillis, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EventTimerLoop) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0 && label != 1) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        // Rethrows a failure handed in on resumption, such as cancellation during the delay, so
        // the loop stops instead of running the block again.
        ResultKt.throwOnFailure(result);
        long delayMillis;
        // Runs the block and flushes a timer event, then waits and repeats until suspended.
        do {
            this.$block.invoke();
            EventManager manager = EventManager.instance;
            EventManager.logEvent$default(manager, StringDecoder.decode("", ""), EventType.TIMER, null, 28);
            manager.enqueueTask();
            // If delay returns without suspending, as it does for a zero or negative delay, the
            // while condition holds and the block runs again at once.
            delayMillis = this.$delayMillis;
            // Set before suspending so that the resumption after the delay passes the label check
            // and re-enters the loop.
            this.label = 1;
        } while (DelayKt.delay(delayMillis, this) != suspended);
        return suspended;
    }
}
