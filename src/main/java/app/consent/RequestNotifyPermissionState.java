/*
 * Continuation frame for requestNotifyPermission that keeps the locals that must survive a
 * suspension and the label of the resume point. When resumed, it stores the result, sets the high
 * bit of the label and re-enters requestNotifyPermission, which clears the bit and continues at
 * that label.
 */
package app.consent;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.download.center.goodtool.util.NotifyPermitRequestHelper", f = "NotifyPermitRequestHelper.kt", l = {73, 80}, m = "requestNotifyPermission")
public final class RequestNotifyPermissionState extends ContinuationImpl {
    // Saved before the label-1 suspension and cleared before the label-2 one.
    public NotifyPermitRequestHelper helper;
    public Activity activity;
    public Runnable runnable;
    public boolean shouldShowRationale;
    public Object result;
    public int label;
    // Helper whose method is re-entered; fixed at construction, unlike helper.
    public final NotifyPermitRequestHelper target;

    public RequestNotifyPermissionState(NotifyPermitRequestHelper notifyPermitRequestHelper, Continuation<? super RequestNotifyPermissionState> continuation) {
        super((Continuation) continuation);
        this.target = notifyPermitRequestHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the frame as resumed
        this.label |= Integer.MIN_VALUE;
        // Activity and runnable are passed as null because the resumed call reads them from this
        // frame.
        return this.target.requestNotifyPermission(null, null, this);
    }
}
