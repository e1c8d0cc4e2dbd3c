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

import pg.n_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@dg.e_2(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$loadAd$result$1", f = "PrivateJobLoadDialog.kt", l = 81, m = "invokeSuspend")
public final class LoadAdResultJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivateJobLoadDialog dialog;
    public int label;

    public LoadAdResultJob(PrivateJobLoadDialog privateJobLoadDialog, bg.d_2<? super LoadAdResultJob> continuation) {
        super(2, (bg.d_2) continuation);
        this.dialog = privateJobLoadDialog;
    }

    @Override
    public final bg.d_2<Unit> create(Object obj, bg.d_2<?> continuation) {
        return (bg.d_2<Unit>) (bg.d_2) new LoadAdResultJob(this.dialog, (bg.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAdResultJob) (Object) create((CoroutineScope) obj, (bg.d_2) obj2)).invokeSuspend(Unit.INSTANCE);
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
            String str = this.dialog.placementId;
            this.label = 1;
            AdConfig.shared.getClass();
            if (str == null || n_2.w0(str)) {
                obj = Boolean.FALSE;
            } else {
                AdManager adManager = AdManager.instance;
                adManager.getClass();
                xg.b_2 io = t0_2.b;
                obj = rg.f_2.g(new AdStatusCheck(adManager, str, null), io, this);
            }
            if (obj == suspended) {
                return suspended;
            }
        }
        return obj;
    }
}
