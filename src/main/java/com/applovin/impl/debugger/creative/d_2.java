package com.applovin.impl.debugger.creative;

import android.view.View;

import app.confirm.ConfirmDialog;
import app.ui.detail.DetailFragment;
import com.download.center.goodtool.ui.privatefile.password.PrivatePasswordActivity;

public final class d_2 implements View.OnClickListener {
    public final int n;
    public final Object t;

    public d_2(Object obj, int action) {
        this.n = action;
        this.t = obj;
    }

    // The index chosen at construction selects which target handles the click.
    @Override
    public final void onClick(View view) {
        switch (n) {
            case 7:
                ((DetailFragment) t).dismissAllowingStateLoss();
                return;
            case 13:
                ((PrivatePasswordActivity) t).finish();
                return;
            default:
                // The dialog's cancel button closes it without calling back.
                ((ConfirmDialog) t).dismissAllowingStateLoss();
                return;
        }
    }
}
