package privatefile.dialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@dg.e_2(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$init$1$addJob$1", f = "PrivateJobLoadDialog.kt", l = {49,
        49}, m = "invokeSuspend")
public final class ListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivateJobLoadDialog dialog;
    public int label;

    public ListJob(PrivateJobLoadDialog privateJobLoadDialog, bg.d_2<? super ListJob> continuation) {
        super(2, (bg.d_2) continuation);
        this.dialog = privateJobLoadDialog;
    }

    @Override
    public final bg.d_2<Unit> create(Object obj, bg.d_2<?> continuation) {
        return (bg.d_2<Unit>) (bg.d_2) new ListJob(this.dialog, (bg.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListJob) (Object) create((CoroutineScope) obj, (bg.d_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cg.a_2 suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state != 1 && state != 2) {
                throw new IllegalStateException(a2.a_2.k("",
                        ""));
            }
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            PrivateJobLoadDialog privateJobLoadDialog = this.dialog;
            if (privateJobLoadDialog.moveToPrivate) {
                this.label = 1;
                xg.b_2 io = t0_2.b;
                obj = rg.f_2.g(new MoveToPrivateJob(privateJobLoadDialog, null), io, this);
                if (obj == suspended) {
                    return suspended;
                }
            } else {
                this.label = 2;
                xg.b_2 io = t0_2.b;
                obj = rg.f_2.g(new MoveOutPrivateJob(privateJobLoadDialog, null), io, this);
                if (obj == suspended) {
                    return suspended;
                }
            }
        }
        return (List) obj;
    }
}
