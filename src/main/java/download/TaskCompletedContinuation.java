/*
 * Runs the segment merge in MergeVideoContinuation on the IO dispatcher through withContext, and
 * completes only after the merge returns.
 */
package download;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import strings.StringDecoder;
import kotlin.Unit;

@DebugMetadata(c = "com.download.center.goodtool.download.HLSDownloadHelper$onTaskCompleted$1", f = "HLSDownloadHelper.kt", l = 246, m = "invokeSuspend")
public final class TaskCompletedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HlsDownloadHelper helper;
    /**
     * 0 on the first call and 1 when resumed after the merge; any other value throws
     * IllegalStateException.
     */
    public int state;

    public TaskCompletedContinuation(HlsDownloadHelper hlsDownloadHelper, Continuation<? super TaskCompletedContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.helper = hlsDownloadHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.state;
        if (label != 0) {
            if (label == 1) {
                // Resumed after the merge: throwOnFailure rethrows any failure that escaped the
                // merge; otherwise nothing remains to do.
                ResultKt.throwOnFailure(result);
            } else {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
        } else {
            ResultKt.throwOnFailure(result);
            HlsDownloadHelper hlsDownloadHelper = this.helper;
            // state is set before withContext so that, if it suspends, the resumed call lands in
            // the label-1 branch instead of starting a second merge.
            this.state = 1;
            hlsDownloadHelper.getClass();
            // merge the downloaded segments on the t0_2.b dispatcher
            if (BuildersKt.withContext(Dispatchers.getIO(), new MergeVideoContinuation(hlsDownloadHelper, null), this) == coroutineSuspended) {
                // Suspended: the marker goes back to the caller, and this coroutine is resumed
                // once the merge finishes.
                return coroutineSuspended;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TaskCompletedContinuation(this.helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance through create and runs it once.
        return ((TaskCompletedContinuation) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
