package app.consent;

import android.app.Activity;
import android.content.Context;

import coroutinescore.CancellableContinuation;
import coroutinescore.CancellableContinuationImpl;
import functions.Function1;
import jvminternal.Intrinsics;
import jvminternal.Lambda;
import lang.Unit;

public final class SettingsResultHandler extends Lambda implements Function1 {
    public final NotifyPermitRequestHelper helper;
    public final CancellableContinuation<Boolean> continuation;
    public final Context context;

    public SettingsResultHandler(NotifyPermitRequestHelper notifyPermitRequestHelper, CancellableContinuationImpl cancellableContinuation, Activity activity) {
        super(1);
        this.helper = notifyPermitRequestHelper;
        this.continuation = cancellableContinuation;
        this.context = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        CancellableContinuation<Boolean> continuation = this.continuation;
        // Below API 33 the check gives null, which counts as granted
        Boolean granted = !Intrinsics.areEqual(NotifyPermitRequestHelper.isNotifyPermissionGranted(this.context), Boolean.FALSE);
        if (continuation.isActive()) {
            continuation.resumeWith(granted);
        }
        return Unit.INSTANCE;
    }
}
