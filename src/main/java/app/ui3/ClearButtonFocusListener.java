package app.ui3;

import android.view.View;

import app.base.BaseDialogFragment;
import app.browse.BrowseFragment;
import app.consent.AppUtils;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.MainPageBinding;

// Merged focus listener: kind 0 the debug input's code row, 1 the browser's search row. The case for
// any other kind is taken out: no file creates it, and it named the text-field library's internal
// end-icon delegate (ka.d_2) under its shrunk name, which the served library does not hold.
public final class ClearButtonFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object object;

    public ClearButtonFocusListener(Object object, int kind) {
        this.kind = kind;
        this.object = object;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {

            case 0: {
                DebugInputDialog debugInputDialog = (DebugInputDialog) this.object;
                ((LoginFormBinding) ((BaseDialogFragment) debugInputDialog).binding).codeRow.setSelected(hasFocus);
                return;
            }

            case 1: {
                BrowseFragment browseFragment = (BrowseFragment) this.object;
                ((MainPageBinding) browseFragment.binding).searchContent.inputRow.setActivated(hasFocus);
                if (hasFocus == false) {
                    AppUtils.hideKeyboard(browseFragment.requireContext(), browseFragment.requireView());
                }
                return;
            }
        }
    }
}
