package privatefile.dialog;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@dg.e_2(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$init$1$adJob$1", f = "PrivateJobLoadDialog.kt", l = 48, m = "invokeSuspend")
public final class AdJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivateJobLoadDialog dialog;
    public int label;

    public AdJob(PrivateJobLoadDialog privateJobLoadDialog, bg.d_2<? super AdJob> continuation) {
        super(2, (bg.d_2) continuation);
        this.dialog = privateJobLoadDialog;
    }

    @Override
    public final bg.d_2<Unit> create(Object obj, bg.d_2<?> continuation) {
        return (bg.d_2<Unit>) (bg.d_2) new AdJob(this.dialog, (bg.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdJob) (Object) create((CoroutineScope) obj, (bg.d_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cg.a_2 suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(a2.a_2.k("",
                        ""));
            }
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            PrivateJobLoadDialog privateJobLoadDialog = this.dialog;
            this.label = 1;
            obj = PrivateJobLoadDialog.loadAd(privateJobLoadDialog, this);
            if (obj == suspended) {
                return suspended;
            }
        }
        return obj;
    }
}
