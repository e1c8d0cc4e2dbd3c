/*
 * Coroutine body launched by AdManager.startLoad. It starts a StartLoadJob as an async child on
 * the IO dispatcher, stores the returned Deferred under the load key in the manager's jobs map,
 * and completes without awaiting it. create copies the captured arguments into a new instance and
 * attaches the receiver scope. invoke runs create and then invokeSuspend, so the scope field is
 * set before the body reads it.
 */
package adload;

import androidx.fragment.app.FragmentActivity;

import ads.model.AdRequest;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;

@DebugMetadata(c = "com.download.center.goodtool.ad.manager.AdManager$startLoad$1", f = "AdManager.kt", l = {}, m = "invokeSuspend")
public final class StartLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // This is the receiver CoroutineScope, assigned by create. invokeSuspend relies on it having
    // been set there.
    public Object scope;
    public final AdManager manager;
    public final String key;
    public final boolean reload;
    public final ListenerImpl listener;
    public final List<AdRequest> items;
    public final FragmentActivity activity;

    public StartLoadContinuation(AdManager manager, String key, boolean reload, ListenerImpl listener, List<AdRequest> items, FragmentActivity activity, Continuation<? super StartLoadContinuation> completion) {
        // Arity 2 matches Function2: the receiver scope plus the continuation.
        super(2, (Continuation) completion);
        this.manager = manager;
        this.key = key;
        this.reload = reload;
        this.listener = listener;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        StartLoadContinuation startLoadContinuation = new StartLoadContinuation(this.manager, this.key, this.reload, this.listener, this.items, this.activity, (Continuation) completion);
        startLoadContinuation.scope = scope;
        return (Continuation) startLoadContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartLoadContinuation) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();

        // The job is started as a child of the receiver scope, so cancelling the launched
        // coroutine also cancels it.
        Deferred call = BuildersKt.async(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StartLoadJob(this.manager, this.key, this.reload, this.listener, this.items, this.activity, null));
        // After launch returns, the job's Boolean result stays reachable through this map.
        this.manager.jobs.put(this.key, call);
        return Unit.INSTANCE;
    }
}
