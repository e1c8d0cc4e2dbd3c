/*
 * Function run when the settings screen returns. It rereads the permission state through the
 * stored context and resumes the requestNotifyPermission call waiting at label 2 with that answer.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SettingsResultHandler extends Lambda implements Function1 {
    public final NotifyPermitRequestHelper helper;
    public final CancellableContinuation<Boolean> continuation;
    /**
     * The activity given at construction, kept as a Context for the permission check.
     */
    public final Context context;

    public SettingsResultHandler(NotifyPermitRequestHelper notifyPermitRequestHelper, CancellableContinuationImpl cancellableContinuation, Activity activity) {
        super(1);
        this.helper = notifyPermitRequestHelper;
        this.continuation = cancellableContinuation;
        this.context = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The ActivityResult argument is ignored; only the current permission state decides the
        // answer.
        CancellableContinuation<Boolean> continuation = this.continuation;
        // Below API 33 the check gives null, which counts as granted
        Boolean granted = !Intrinsics.areEqual(NotifyPermitRequestHelper.isNotifyPermissionGranted(this.context), Boolean.FALSE);
        // Resumes only a continuation that is still waiting, since a second resume would throw.
        if (continuation.isActive()) {
            continuation.resumeWith(granted);
        }
        return Unit.INSTANCE;
    }
}
