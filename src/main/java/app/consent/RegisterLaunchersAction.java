/*
 * Zero-argument function that registers the helper's launchers on the caller. AwaitCreatedRegister
 * passes it to the lifecycle wait, which runs it once the owner is at least CREATED.
 */
package app.consent;

import androidx.activity.result.ActivityResultCaller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RegisterLaunchersAction extends Lambda implements Function0 {
    public final NotifyPermitRequestHelper helper;
    public final ActivityResultCaller caller;

    public RegisterLaunchersAction(NotifyPermitRequestHelper notifyPermitRequestHelper, ActivityResultCaller activityResultCaller) {
        super(0);
        this.helper = notifyPermitRequestHelper;
        this.caller = activityResultCaller;
    }

    @Override
    public final Object invoke() {
        // Only the two fields are passed on; a null caller leaves both launchers null.
        NotifyPermitRequestHelper.registerLaunchers(this.helper, this.caller);
        return Unit.INSTANCE;
    }
}
