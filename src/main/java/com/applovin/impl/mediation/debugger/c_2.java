package com.applovin.impl.mediation.debugger;

import android.content.DialogInterface;

// Dialog button listener chosen by n. The default case (mf.ConfigCenter's dialog) is built by code that
// nothing here holds, so it is not here.
public final class c_2 implements DialogInterface.OnClickListener {

    public final int n;
    public final Object t;

    public c_2(Object target, int type) {
        this.n = type;
        this.t = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.n) {
            case 0:
                b_2.a((b_2) this.t, dialog, which);
                return;
            case 1:
                com.applovin.impl.sdk.dialog.AlertDialogController.invokeRunnableFor((Runnable) this.t, dialog, which);
                return;
            default:
                return;
        }
    }
}
