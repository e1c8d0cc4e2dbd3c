/*
 * Waits until the host activity's lifecycle is at least RESUMED, then starts the hot splash show.
 * On its first run it asks the main immediate dispatcher whether a dispatch is needed. If none is
 * needed and the lifecycle is already RESUMED, it launches HotSplashShowCoroutine at once.
 * Otherwise it suspends in suspendWithStateAtLeastUnchecked, which runs HotSplashRetryAction when
 * the state is reached, and that action launches HotSplashRetryCoroutine. Both children run in the
 * scope given to create and carry adActivity and the manager.
 */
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
    // Used only for its lifecycle, which decides when the show may begin.
    public final BaseActivity activity;
    // The activity the ad is shown on; it is passed to whichever child coroutine runs.
    public final BaseActivity adActivity;
    // Set by create and used as the parent scope of the launched child.
    public Object scope;
    // 0 means not started and 1 means suspended while waiting. Resuming with 1 only checks the
    // result and finishes.
    public int label;
    public final AppOpenAdManager manager;

    public HotSplashCoroutine(BaseActivity baseActivity, Continuation continuation,
                              BaseActivity adActivity, AppOpenAdManager appOpenAdManager) {
        super(2, continuation);
        this.activity = baseActivity;
        this.adActivity = adActivity;
        this.manager = appOpenAdManager;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // Each start gets a fresh instance, so label and scope are never shared between runs.
        HotSplashCoroutine coroutine = new HotSplashCoroutine(this.activity, continuation,
                this.adActivity, this.manager);
        coroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HotSplashCoroutine) (Object) this.create(scope, (Continuation<?>) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Only labels 0 and 1 exist, so any other value is an invalid resume.
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope) this.scope;
            Lifecycle lifecycle = this.activity.getLifecycle();
            Lifecycle.State state = Lifecycle.State.RESUMED;
            kotlinx.coroutines.CoroutineDispatcher scheduler = Dispatchers.getDefault();
            MainCoroutineDispatcher dispatcher = MainDispatcherLoader.dispatcher.getImmediate();
            boolean dispatchNeeded = dispatcher.isDispatchNeeded(getContext());
            // Already on the main thread and resumed: launch right away; otherwise wait for RESUMED
            if (!dispatchNeeded) {
                // On this path a destroyed lifecycle ends the coroutine with
                // LifecycleDestroyedException instead of waiting.
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    throw new LifecycleDestroyedException();
                }
                // RESUMED is the highest lifecycle state, so >= 0 holds only when the activity is
                // resumed right now.
                if (lifecycle.getCurrentState().compareTo(state) >= 0) {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HotSplashShowCoroutine(null, this.adActivity, this.manager));
                    return Unit.INSTANCE;
                }
            }
            HotSplashRetryAction retryAction = new HotSplashRetryAction(scope, this.adActivity, this.manager);
            // The label is set before suspending, so the resume takes the label 1 branch and
            // returns Unit.
            this.label = 1;
            // The call returns COROUTINE_SUSPENDED while waiting. Any other result means the
            // action already ran, and control falls through to return Unit.
            if (WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, state, dispatchNeeded,
                    dispatcher, retryAction, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
