package privatefile.dialog;

import dg.i;

import eh.j1_2;

import hg.p_2;

import java.util.List;

import rg.f0_2;
import rg.t0_2;

import xf.z_2;

@dg.e_2(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$init$1$addJob$1", f = "PrivateJobLoadDialog.kt", l = {49,
        49}, m = "invokeSuspend")
public final class ListJob extends i implements p_2 {
    public final PrivateJobLoadDialog dialog;
    public int label;

    public ListJob(PrivateJobLoadDialog privateJobLoadDialog, bg.d_2<? super ListJob> continuation) {
        super(2, (bg.d_2) continuation);
        this.dialog = privateJobLoadDialog;
    }

    @Override
    public final bg.d_2<z_2> create(Object obj, bg.d_2<?> continuation) {
        return (bg.d_2<z_2>) (bg.d_2) new ListJob(this.dialog, (bg.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListJob) (Object) create((f0_2) obj, (bg.d_2) obj2)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cg.a_2 suspended = cg.a_2.n;
        int state = this.label;
        if (state != 0) {
            if (state != 1 && state != 2) {
                throw new IllegalStateException(a2.a_2.k("",
                        ""));
            }
            j1_2.e0(obj);
        } else {
            j1_2.e0(obj);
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
