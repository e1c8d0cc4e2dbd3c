package com.applovin.impl.mediation.debugger.ui.a;

import android.view.View;

import app.ui.binding.ButtonPairEditBinding;
import ui.input.EditTextDialogFragment;

public final class l
        implements android.view.View.OnClickListener {
    public final int n;
    public final Object t;

    public l(Object obj, int action) {
        this.n = action;
        t = obj;
    }

    // The index chosen at construction selects which target handles the click.
    @Override
    public final void onClick(View view) {
        switch (n) {
            case 0:
                e_2.a((e_2) t, view);
                return;
            default:
                // The clear button empties the field.
                ((ButtonPairEditBinding) ((EditTextDialogFragment) t).binding).edtUrl.setText("");
                return;
        }
    }
}
