/*
 * Wraps the dialog's ad check as a coroutine body that setupViews can start with async. invoke
 * uses create to build a fresh copy bound to the same dialog, then runs it. invokeSuspend calls
 * loadAd and returns its Boolean, either at once or after being resumed with label 1.
 */
package privatefile.dialog;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$init$1$adJob$1", f = "PrivateJobLoadDialog.kt", l = 48, m = "invokeSuspend")
public final class AdJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivateJobLoadDialog dialog;
    /**
     * Resume point: 0 before loadAd is called and 1 after it. Any other value reaches the
     * IllegalStateException branch.
     */
    public int label;

    public AdJob(PrivateJobLoadDialog privateJobLoadDialog, kotlin.coroutines.Continuation<? super AdJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.dialog = privateJobLoadDialog;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AdJob(this.dialog, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdJob) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * On the first run, label is set to 1 before loadAd is called. So if loadAd returns
     * COROUTINE_SUSPENDED and later resumes this object, the label-1 branch only rethrows a
     * failure and returns the delivered result.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(a2.a_2.k("",
                        ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            PrivateJobLoadDialog privateJobLoadDialog = this.dialog;
            this.label = 1;
            result = PrivateJobLoadDialog.loadAd(privateJobLoadDialog, this);
            if (result == suspended) {
                return suspended;
            }
        }
        return result;
    }
}
