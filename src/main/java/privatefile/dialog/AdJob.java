package privatefile.dialog;

import dg.i;

import eh.j1_2;

import hg.p_2;

import rg.f0_2;

import xf.z_2;

@dg.e_2(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$init$1$adJob$1", f = "PrivateJobLoadDialog.kt", l = 48, m = "invokeSuspend")
public final class AdJob extends i implements p_2 {
    public final PrivateJobLoadDialog dialog;
    public int label;

    public AdJob(PrivateJobLoadDialog privateJobLoadDialog, bg.d_2<? super AdJob> continuation) {
        super(2, (bg.d_2) continuation);
        this.dialog = privateJobLoadDialog;
    }

    @Override
    public final bg.d_2<z_2> create(Object obj, bg.d_2<?> continuation) {
        return (bg.d_2<z_2>) (bg.d_2) new AdJob(this.dialog, (bg.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdJob) (Object) create((f0_2) obj, (bg.d_2) obj2)).invokeSuspend(z_2.a);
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
