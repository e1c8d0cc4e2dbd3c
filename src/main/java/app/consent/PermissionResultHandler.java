/*
 * Function called with the permission request's grant result. It resumes the
 * requestNotifyPermission call waiting at label 1 and then clears the helper's permissionCallback.
 */
package app.consent;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PermissionResultHandler extends Lambda implements Function1 {
    public final NotifyPermitRequestHelper helper;
    public final CancellableContinuation<Boolean> continuation;

    public PermissionResultHandler(NotifyPermitRequestHelper notifyPermitRequestHelper, CancellableContinuationImpl cancellableContinuation) {
        super(1);
        this.helper = notifyPermitRequestHelper;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object granted) {
        // Unboxing throws NullPointerException if the result is null.
        boolean isGranted = (Boolean) granted;
        CancellableContinuation<Boolean> continuation = this.continuation;
        // Skip a continuation that was already cancelled or resumed, since resuming it a second
        // time would throw.
        if (continuation.isActive()) {
            continuation.resumeWith(isGranted);
        }
        // Cleared even when the continuation was inactive, so the field no longer refers to a
        // finished request.
        this.helper.permissionCallback = null;
        return Unit.INSTANCE;
    }
}
