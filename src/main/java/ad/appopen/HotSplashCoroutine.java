package ad.appopen;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleDestroyedException;
import androidx.lifecycle.WithLifecycleStateKt;

import app.base.BaseActivity;

import bg.Continuation;

import cg.CoroutineSingletons;

import dg.DebugMetadata;
import dg.SuspendLambda;

import eh.j1_2;

import hg.Function2;

import rg.CoroutineDispatcher;
import rg.CoroutineScope;
import rg.Dispatchers;

import strings.StringDecoder;

import wg.MainDispatcherLoader;

import xf.Unit;

@DebugMetadata(c = "com.download.center.goodtool.AppOpenAdManager$showHotSplash$$inlined$launchWhenResumed$1", f = "AppOpenAdManager.kt", l = {117}, m = "invokeSuspend")
public final class HotSplashCoroutine extends SuspendLambda implements Function2 {
    public final BaseActivity $activity;
    public final BaseActivity $ad;
    public Object L$0;
    public int label;
    public final AppOpenAdManager this$0;

    public HotSplashCoroutine(BaseActivity baseActivity, Continuation continuation,
                              BaseActivity baseActivity2, AppOpenAdManager appOpenAdManager) {
        super(2, continuation);
        this.$activity = baseActivity;
        this.$ad = baseActivity2;
        this.this$0 = appOpenAdManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        HotSplashCoroutine coroutine = new HotSplashCoroutine(this.$activity, continuation,
                this.$ad, this.this$0);
        coroutine.L$0 = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HotSplashCoroutine) (Object) this.create(obj, (Continuation<?>) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            j1_2.e0(obj);
        } else {
            j1_2.e0(obj);
            CoroutineScope scope = (CoroutineScope) this.L$0;
            Lifecycle lifecycle = this.$activity.getLifecycle();
            Lifecycle.State state = Lifecycle.State.RESUMED;
            xg.c_2 scheduler = Dispatchers.a;
            CoroutineDispatcher dispatcher = MainDispatcherLoader.dispatcher.getImmediate();
            boolean dispatchNeeded = dispatcher.isDispatchNeeded(getContext());
            // Already on the main thread and resumed: launch right away; otherwise wait for RESUMED
            if (!dispatchNeeded) {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    throw new LifecycleDestroyedException();
                }
                if (lifecycle.getCurrentState().compareTo(state) >= 0) {
                    rg.f_2.d(scope, null, null, new HotSplashShowCoroutine(null, this.$ad, this.this$0), 3);
                    return Unit.INSTANCE;
                }
            }
            HotSplashRetryAction retryAction = new HotSplashRetryAction(scope, this.$ad, this.this$0);
            this.label = 1;
            if (WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, state, dispatchNeeded,
                    dispatcher, retryAction, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
