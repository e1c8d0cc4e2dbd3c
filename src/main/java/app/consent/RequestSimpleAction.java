/*
 * Zero-argument function that makes a direct permission request through requestPermissionDirect.
 * RequestSimpleContinuation hands it to the lifecycle wait so that it runs once the caller is at
 * least CREATED.
 */
package app.consent;

import androidx.activity.result.ActivityResultCaller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RequestSimpleAction extends Lambda implements Function0 {
    public final ActivityResultCaller caller;
    public final PermissionCallback callback;

    public RequestSimpleAction(ActivityResultCaller activityResultCaller, PermissionCallback permissionCallback) {
        super(0);
        this.caller = activityResultCaller;
        this.callback = permissionCallback;
    }

    @Override
    public final Object invoke() {
        NotifyPermitRequestHelper.requestPermissionDirect(this.caller, this.callback);
        return Unit.INSTANCE;
    }
}
