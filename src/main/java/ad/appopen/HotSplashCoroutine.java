package ad.appopen;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleDestroyedException;
import androidx.lifecycle.WithLifecycleStateKt;

import app.base.BaseActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import strings.StringDecoder;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.Unit;

@DebugMetadata(c = "com.download.center.goodtool.AppOpenAdManager$showHotSplash$$inlined$launchWhenResumed$1", f = "AppOpenAdManager.kt", l = {117}, m = "invokeSuspend")
public final class HotSplashCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            CoroutineScope scope = (CoroutineScope) this.L$0;
            Lifecycle lifecycle = this.$activity.getLifecycle();
            Lifecycle.State state = Lifecycle.State.RESUMED;
            kotlinx.coroutines.CoroutineDispatcher scheduler = Dispatchers.getDefault();
            MainCoroutineDispatcher dispatcher = MainDispatcherLoader.dispatcher.getImmediate();
            boolean dispatchNeeded = dispatcher.isDispatchNeeded(getContext());
            // Already on the main thread and resumed: launch right away; otherwise wait for RESUMED
            if (!dispatchNeeded) {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    throw new LifecycleDestroyedException();
                }
                if (lifecycle.getCurrentState().compareTo(state) >= 0) {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HotSplashShowCoroutine(null, this.$ad, this.this$0));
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
