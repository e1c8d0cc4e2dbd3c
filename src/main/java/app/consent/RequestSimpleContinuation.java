/*
 * Coroutine body that waits until the caller's lifecycle is at least CREATED and then makes a
 * direct permission request through requestPermissionDirect, passing the PermissionCallback along.
 * The caller serves as the ActivityResultCaller and, by cast, as the LifecycleOwner. On the
 * immediate main dispatcher with the state already reached, it requests at once. Otherwise it
 * gives a RequestSimpleAction to suspendWithStateAtLeastUnchecked and resumes at label 1 when that
 * finishes.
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

@DebugMetadata(c = "com.download.center.goodtool.util.NotifyPermitRequestHelper$requestNotifyPermissionSimple$1", f = "NotifyPermitRequestHelper.kt", l = {181}, m = "invokeSuspend")
public final class RequestSimpleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 on first entry and 1 after handing off to the lifecycle wait.
    public int label;
    // Must also be a LifecycleOwner, or the cast in invokeSuspend throws ClassCastException.
    public final ActivityResultCaller activityResultCaller;
    public final PermissionCallback callback;

    public RequestSimpleContinuation(ActivityResultCaller activityResultCaller, PermissionCallback permissionCallback, Continuation<? super RequestSimpleContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.activityResultCaller = activityResultCaller;
        this.callback = permissionCallback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RequestSimpleContinuation) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies the caller and callback into a new instance so that each start has its own label.
        return (Continuation<Unit>) (Continuation) new RequestSimpleContinuation(this.activityResultCaller, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Any other label means a resume in a state the body never set.
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            // The request already ran inside the wait, so only a failure from it is left to
            // rethrow.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Lifecycle lifecycle = ((LifecycleOwner) this.activityResultCaller).getLifecycle();
            ActivityResultCaller activityResultCaller = this.activityResultCaller;
            PermissionCallback permissionCallback = this.callback;
            Lifecycle.State state = Lifecycle.State.CREATED;
            // Main.immediate skips dispatching when the code is already on the main thread.
            CoroutineDispatcher dispatcher = Dispatchers.getMain().getImmediate();
            boolean isDispatchNeeded = dispatcher.isDispatchNeeded(getContext());
            // Run at once when already on the main thread and the state is reached
            if (!isDispatchNeeded) {
                // A destroyed lifecycle never reaches CREATED, so the request fails rather than
                // waiting.
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    throw new LifecycleDestroyedException();
                }
                // STARTED and RESUMED also pass, since compareTo follows the enum order.
                if (lifecycle.getCurrentState().compareTo(state) >= 0) {
                    NotifyPermitRequestHelper.requestPermissionDirect(activityResultCaller, permissionCallback);
                    return Unit.INSTANCE;
                }
            }
            RequestSimpleAction action = new RequestSimpleAction(activityResultCaller, permissionCallback);
            // Set before the call so that, if it suspends, the resumed body takes the label-1
            // branch and does not request twice.
            this.label = 1;
            // The wait runs the action once the state is reached, or fails with
            // LifecycleDestroyedException if the owner is destroyed first.
            if (WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, state, isDispatchNeeded, dispatcher, action, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
