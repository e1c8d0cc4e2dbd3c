/*
 * Runs the periodic progress loop of a segmented download. It first waits delayMillis. On each
 * tick it takes the bytes counted since the previous tick, derives a display speed from them, and
 * launches a CallProgressContinuation on the helper's scope when a listener is set. The loop has
 * no exit of its own and ends only when the job is cancelled and ensureActive throws.
 */
package download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.DelayKt;
import strings.StringDecoder;
import kotlin.Unit;

import java.util.Random;

@DebugMetadata(c = "com.download.center.goodtool.download.HLSDownloadHelper$startProgressJob$1", f = "HLSDownloadHelper.kt", l = 153, m = "invokeSuspend")
public final class ProgressJobContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HlsDownloadHelper helper;
    /**
     * Holds the CoroutineScope across suspensions; it is saved again before each delay so the
     * resumed call can read it back.
     */
    public Object scope;
    /**
     * 0 before the first run and 1 after a delay; any other value is rejected with
     * IllegalStateException.
     */
    public int state;

    public ProgressJobContinuation(HlsDownloadHelper hlsDownloadHelper, Continuation<? super ProgressJobContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.helper = hlsDownloadHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.state;
        if (label != 0) {
            if (label == 1) {
                scope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
            } else {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
        } else {
            ResultKt.throwOnFailure(result);
            CoroutineScope startScope = (CoroutineScope) this.scope;
            long delayMillis = this.helper.delayMillis;
            this.scope = startScope;
            // state is set before delay so that a resumed invokeSuspend takes the label-1 branch
            // and goes straight into the loop.
            this.state = 1;
            if (DelayKt.delay(delayMillis, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
            scope = startScope;
        }
        long nextDelay;
        // every delayMillis, report the bytes received since the last tick and a scaled speed to the listener
        do {
            // Cancellation is checked at the top of the tick and again before launching, so a
            // cancelled job stops without publishing a stale update.
            JobKt.ensureActive(scope.getCoroutineContext());
            HlsDownloadHelper.Traffic traffic = this.helper.traffic;
            // The counter is read and reset in one getAndSet call, so the next tick counts only
            // bytes added after this one.
            long receivedBytes = traffic.speed.getAndSet(0L);
            // nextInt(10) gives 0 to 9, so the factor is 41 to 50 percent; 2,000 received bytes
            // yield a shown speed between 820 and 1,000.
            long shownSpeed = (new Random().nextInt(10) + 40 + 1) * receivedBytes / 100;

            JobKt.ensureActive(scope.getCoroutineContext());
            HlsDownloadHelper.Listener listener = this.helper.listener;
            // listener is read again on every tick, so setting it to null stops the updates
            // without stopping the loop.
            if (listener != null) {
                BuildersKt.launch(this.helper.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallProgressContinuation(listener, helper, receivedBytes, shownSpeed, null));
            }

            nextDelay = this.helper.delayMillis;
            this.scope = scope;
            this.state = 1;
        } while (DelayKt.delay(nextDelay, this) != coroutineSuspended);
        return coroutineSuspended;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ProgressJobContinuation launchContinuation = new ProgressJobContinuation(this.helper, (Continuation) continuation);
        // The scope passed to invoke is stored here so the first invokeSuspend can read it.
        launchContinuation.scope = value;
        return (Continuation<Unit>) (Continuation) launchContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressJobContinuation) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
