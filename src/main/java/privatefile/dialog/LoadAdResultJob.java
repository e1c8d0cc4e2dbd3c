package privatefile.dialog;

import adload.AdConfig;
import adload.AdManager;
import adload.AdStatusCheck;

import dg.i;

import eh.j1_2;

import hg.p_2;

import pg.n_2;

import rg.f0_2;
import rg.t0_2;

import xf.z_2;

@dg.e_2(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$loadAd$result$1", f = "PrivateJobLoadDialog.kt", l = 81, m = "invokeSuspend")
public final class LoadAdResultJob extends i implements p_2 {
    public final PrivateJobLoadDialog dialog;
    public int label;

    public LoadAdResultJob(PrivateJobLoadDialog privateJobLoadDialog, bg.d_2<? super LoadAdResultJob> continuation) {
        super(2, (bg.d_2) continuation);
        this.dialog = privateJobLoadDialog;
    }

    @Override
    public final bg.d_2<z_2> create(Object obj, bg.d_2<?> continuation) {
        return (bg.d_2<z_2>) (bg.d_2) new LoadAdResultJob(this.dialog, (bg.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAdResultJob) (Object) create((f0_2) obj, (bg.d_2) obj2)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cg.a_2 suspended = cg.a_2.n;
        int state = this.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(a2.a_2.k("",
                        ""));
            }
            j1_2.e0(obj);
        } else {
            j1_2.e0(obj);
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
