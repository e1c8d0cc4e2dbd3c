package adload;

import androidx.fragment.app.FragmentActivity;

import admodel.AdRequest;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import suspend.DebugMetadata;
import suspend.SuspendLambda;

import util.CoroutineUtils;

import functions.SuspendFunction2;

import java.util.List;

import coroutines.Builders;
import coroutines.CoroutineScope;
import coroutines.Deferred;
import coroutines.DispatcherProvider;

import internal.Dispatchers;

import core.Unit;

import scheduling.CoroutineDispatcher;

@DebugMetadata(c = "com.download.center.goodtool.ad.manager.AdManager$startLoad$1", f = "AdManager.kt", l = {}, m = "invokeSuspend")
public final class StartLoadContinuation extends SuspendLambda implements SuspendFunction2 {
    public Object scope;
    public final AdManager manager;
    public final String key;
    public final boolean reload;
    public final ListenerImpl listener;
    public final List<AdRequest> items;
    public final FragmentActivity activity;

    public StartLoadContinuation(AdManager manager, String key, boolean reload, ListenerImpl listener, List<AdRequest> items, FragmentActivity activity, Continuation2<? super StartLoadContinuation> completion) {
        super(2, (Continuation2) completion);
        this.manager = manager;
        this.key = key;
        this.reload = reload;
        this.listener = listener;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> completion) {
        StartLoadContinuation startLoadContinuation = new StartLoadContinuation(this.manager, this.key, this.reload, this.listener, this.items, this.activity, (Continuation2) completion);
        startLoadContinuation.scope = obj;
        return (Continuation2) startLoadContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartLoadContinuation) (Object) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineDispatcher coroutineDispatcher = DispatcherProvider.DEFAULT;

        Deferred call = Builders.async(coroutineScope, Dispatchers.IO, new StartLoadJob(this.manager, this.key, this.reload, this.listener, this.items, this.activity, null), 2);
        this.manager.jobs.put(this.key, call);
        return Unit.INSTANCE;
    }
}
