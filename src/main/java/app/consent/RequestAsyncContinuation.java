/*
 * Coroutine body that runs requestNotifyPermission for an activity and passes the Boolean answer
 * to an optional PermissionCallback. invoke creates a fresh instance with the same captured values
 * and starts it at label 0. Label 1 is the resume point once the suspending request finishes.
 */
package app.consent;

import androidx.activity.ComponentActivity;

import strings.StringDecoder;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "com.download.center.goodtool.util.NotifyPermitRequestHelper$requestNotifyPermissionAsync$2", f = "NotifyPermitRequestHelper.kt", l = {57}, m = "invokeSuspend")
public final class RequestAsyncContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 before the request and 1 once it has been started.
    public int label;
    public final NotifyPermitRequestHelper helper;
    public final ComponentActivity activity;
    public final Runnable runnable;
    // May be null, in which case the answer is dropped.
    public final PermissionCallback callback;

    public RequestAsyncContinuation(NotifyPermitRequestHelper notifyPermitRequestHelper, ComponentActivity componentActivity, Runnable runnable, PermissionCallback permissionCallback, Continuation<? super RequestAsyncContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.helper = notifyPermitRequestHelper;
        this.activity = componentActivity;
        this.runnable = runnable;
        this.callback = permissionCallback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RequestAsyncContinuation) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies every captured value so each start runs with its own label.
        return (Continuation<Unit>) (Continuation) new RequestAsyncContinuation(this.helper, this.activity, this.runnable, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            // On resume the result holds the Boolean or a failure; throwOnFailure rethrows a
            // failure, so the callback is skipped.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // Set before the call so that a resume lands in the label-1 branch with the request's
            // result.
            this.label = 1;
            // Passes itself as the continuation; the request's frame wraps it and resumes it with
            // the final answer.
            result = this.helper.requestNotifyPermission(this.activity, this.runnable, this);
            if (result == suspended) {
                return suspended;
            }
        }
        Boolean granted = (Boolean) result;
        PermissionCallback permissionCallback = this.callback;
        if (permissionCallback != null) {
            permissionCallback.onResult(granted);
        }
        return Unit.INSTANCE;
    }
}
