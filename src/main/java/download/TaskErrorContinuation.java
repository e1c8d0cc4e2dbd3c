/*
 * Reacts to a failed segment download at the given index. While the segment's retryCount is below
 * the helper's maxRetries, it waits 100 ms, raises the count and enqueues the segment's
 * DownloadTask again. Otherwise, or when the index is negative, it fails the whole download.
 * Failing sets the ERROR status, launches a CallErrorJob when a listener is set, clears the
 * started and finished flags and cancels the helper's job. The count lives on the segment, so it
 * carries over between separate error coroutines for the same segment.
 */
package download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import app.model3.MediaTypes;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import strings.StringDecoder;
import kotlin.Unit;

import java.util.Collections;

@DebugMetadata(c = "com.download.center.goodtool.download.HLSDownloadHelper$onTaskError$1", f = "HLSDownloadHelper.kt", l = 267, m = "invokeSuspend")
public final class TaskErrorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A negative value skips the retry check and fails the download at once. A non-negative value
     * must be a valid index into helper.segments.
     */
    public final int index;
    public final HlsDownloadHelper helper;

    /**
     * Keeps the segment chosen for retry across the 100 ms delay so the resumed call can pick it
     * up.
     */
    public HlsDownloadHelper.Segment item;
    public int state;

    public TaskErrorContinuation(int index, HlsDownloadHelper hlsDownloadHelper, Continuation<? super TaskErrorContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.index = index;
        this.helper = hlsDownloadHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HlsDownloadHelper.Segment retrySegment = null;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.state;
        boolean shouldExitBlock = false;

        // retry the failed segment after a short delay while retries remain, otherwise fail the download
        if (label != 0) {
            if (label == 1) {
                HlsDownloadHelper.Segment saved = this.item;
                ResultKt.throwOnFailure(result);
                retrySegment = saved;
                // Resumed after the delay: the retry goes ahead with the saved segment.
                shouldExitBlock = true;
            } else {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
        } else {
            ResultKt.throwOnFailure(result);
            if (this.index >= 0) {
                HlsDownloadHelper.Segment segment = (HlsDownloadHelper.Segment) this.helper.segments.get(this.index);
                // With maxRetries 3, failures at retryCount 0, 1 and 2 are retried, and the next
                // failure at retryCount 3 fails the download. With maxRetries 0, the first failure
                // fails it.
                if (segment.retryCount < this.helper.maxRetries) {
                    retrySegment = segment;
                    this.item = segment;
                    // state is set before delay so that a resumed call takes the label-1 branch.
                    this.state = 1;
                    if (DelayKt.delay(100L, this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    shouldExitBlock = true;
                }
            }
        }

        if (shouldExitBlock) {
            // The count rises only after the delay, just before the task is enqueued again.
            retrySegment.retryCount++;
            DownloadTask task = retrySegment.task;
            task.enqueue((DownloadListener) this.helper.listeners.getValue());
            String tag = this.helper.logTag;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } else {
            HlsDownloadHelper hlsDownloadHelper = this.helper;
            hlsDownloadHelper.getClass();
            hlsDownloadHelper.config.downloadStatus = MediaTypes.ERROR.value;
            HlsDownloadHelper.Listener listener = hlsDownloadHelper.listener;
            if (listener != null) {
                // The error callback runs as a separate coroutine, so the flag resets and the job
                // cancellation below do not wait for it.
                BuildersKt.launch(hlsDownloadHelper.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallErrorJob(listener, hlsDownloadHelper, null));
            }
            hlsDownloadHelper.started.set(false);
            hlsDownloadHelper.finished.set(false);
            Job job = hlsDownloadHelper.job;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TaskErrorContinuation(this.index, this.helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance through create, which carries over index and helper, and
        // runs it once.
        return ((TaskErrorContinuation) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
