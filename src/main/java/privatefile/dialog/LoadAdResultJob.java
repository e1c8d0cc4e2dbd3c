/*
 * Asks the ad manager, on the IO dispatcher, whether an ad for the dialog's placement id is
 * available, and returns that answer as the coroutine result. loadAd runs it under
 * withTimeoutOrNull, so a slow answer is dropped and the caller sees null instead. A missing
 * placement id short-circuits to FALSE without starting AdStatusCheck.
 */
package privatefile.dialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import adload.AdConfig;
import adload.AdManager;
import adload.AdStatusCheck;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$loadAd$result$1", f = "PrivateJobLoadDialog.kt", l = 81, m = "invokeSuspend")
public final class LoadAdResultJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivateJobLoadDialog dialog;
    public int label;

    public LoadAdResultJob(PrivateJobLoadDialog privateJobLoadDialog, kotlin.coroutines.Continuation<? super LoadAdResultJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.dialog = privateJobLoadDialog;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new LoadAdResultJob(this.dialog, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadAdResultJob) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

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
            String placementId = this.dialog.placementId;
            // label is set before the branch, so that if withContext suspends, the resume lands in
            // the label-1 branch that returns the delivered result.
            this.label = 1;
            AdConfig.instance.getClass();
            // A null or blank id yields FALSE straight away. Only a non-blank id reaches
            // AdStatusCheck, whose result is returned as it comes.
            if (placementId == null || StringsKt.isBlank(placementId)) {
                result = Boolean.FALSE;
            } else {
                AdManager adManager = AdManager.INSTANCE;
                adManager.getClass();
                result = BuildersKt.withContext(Dispatchers.getIO(), new AdStatusCheck(adManager, placementId, null), this);
            }
            // Only the withContext path can produce COROUTINE_SUSPENDED; Boolean.FALSE never
            // equals it.
            if (result == suspended) {
                return suspended;
            }
        }
        return result;
    }
}
