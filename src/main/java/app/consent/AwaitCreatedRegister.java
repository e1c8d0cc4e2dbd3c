/*
 * Coroutine body that waits until a lifecycle owner is at least CREATED and then fills the
 * helper's two result launchers through NotifyPermitRequestHelper.registerLaunchers. The helper's
 * constructor starts it in the owner's lifecycle scope. invoke builds a fresh copy through create
 * and runs invokeSuspend with Unit. At label 0 it either registers at once or hands a
 * RegisterLaunchersAction to suspendWithStateAtLeastUnchecked on the immediate main dispatcher.
 * Label 1 is reached only when that wait resumes the coroutine after suspending.
 */
package app.consent;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleDestroyedException;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.WithLifecycleStateKt;

import strings.StringDecoder;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "", f = "NotifyPermitRequestHelper.kt", l = {181}, m = "invokeSuspend")
public final class AwaitCreatedRegister extends SuspendLambda implements Function2<Object, Object, Object> {
    // Resume point: 0 on first entry and 1 after handing off to the lifecycle wait.
    public int label;
    // Held as Object and cast to LifecycleOwner in invokeSuspend, so it must be a LifecycleOwner
    // or that cast throws ClassCastException.
    public final Object owner;
    public final NotifyPermitRequestHelper helper;
    public final ActivityResultCaller activityResultCaller;

    public AwaitCreatedRegister(Object owner, NotifyPermitRequestHelper notifyPermitRequestHelper, ActivityResultCaller activityResultCaller, Continuation<? super AwaitCreatedRegister> continuation) {
        super(2, (Continuation) continuation);
        this.owner = owner;
        this.helper = notifyPermitRequestHelper;
        this.activityResultCaller = activityResultCaller;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AwaitCreatedRegister) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies the three captured values into a new instance so each start gets its own label.
        return (Continuation<Unit>) (Continuation) new AwaitCreatedRegister(this.owner, this.helper, this.activityResultCaller, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Any label other than 0 or 1 means the body was resumed in a state it never set.
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            // The action already ran inside the lifecycle wait, so only a failure from it is left
            // to surface.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Lifecycle lifecycle = ((LifecycleOwner) this.owner).getLifecycle();
            NotifyPermitRequestHelper notifyPermitRequestHelper = this.helper;
            ActivityResultCaller activityResultCaller = this.activityResultCaller;
            Lifecycle.State state = Lifecycle.State.CREATED;
            CoroutineDispatcher dispatcher = Dispatchers.getMain().getImmediate();
            // False when the current context already runs on the main thread, which is what allows
            // the synchronous path below.
            boolean isDispatchNeeded = dispatcher.isDispatchNeeded(getContext());
            // Run at once when already on the main thread and the state is reached
            if (!isDispatchNeeded) {
                // A destroyed owner can never reach CREATED, so the coroutine fails instead of
                // waiting forever.
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    throw new LifecycleDestroyedException();
                }
                // compareTo follows the enum order, so STARTED and RESUMED also pass; for example
                // RESUMED >= CREATED registers at once.
                if (lifecycle.getCurrentState().compareTo(state) >= 0) {
                    NotifyPermitRequestHelper.registerLaunchers(notifyPermitRequestHelper, activityResultCaller);
                    return Unit.INSTANCE;
                }
            }
            RegisterLaunchersAction action = new RegisterLaunchersAction(notifyPermitRequestHelper, activityResultCaller);
            // Set before the call so that, if it suspends, the resumed invokeSuspend takes the
            // label-1 branch rather than registering again.
            this.label = 1;
            if (WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, state, isDispatchNeeded, dispatcher, action, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
