/*
 * A coroutine body that reports whether a placement has an ad. If the manager has a running load
 * job for the key, it suspends on that job and returns the job's Boolean. Otherwise it returns
 * whether dequeue(key, false) finds a cached adapter.
 */
package adload;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Deferred;

// Waits for the running load of a placement; true when an ad is loaded or already cached.
public final class AdStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final AdManager manager;
    public final String key;

    public AdStatusCheck(AdManager manager, String key, Continuation<? super AdStatusCheck> completion) {
        super(2, (Continuation) completion);
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new AdStatusCheck(this.manager, this.key, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdStatusCheck) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // label is the resume point: it is 0 on the first run and 1 after suspending on await. On
        // resume, the awaited value arrives as result and is returned unchanged.
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            Deferred<Boolean> job = this.manager.jobs.get(this.key);
            if (job == null) {
                return this.manager.dequeue(this.key, false) != null;
            }
            this.label = 1;
            // If the job has already finished, await returns its value at once and the method
            // returns without suspending.
            result = job.await(this);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return result;
    }
}
