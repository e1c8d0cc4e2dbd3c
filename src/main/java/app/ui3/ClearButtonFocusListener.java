package app.ui3;

import android.view.View;

import app.base.BaseDialogFragment;
import app.browse.BrowseFragment;
import app.consent.AppUtils;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.MainPageBinding;

import ka.d_2;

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
                ((MainPageBinding) browseFragment.binding).searchContent.searchBox.setActivated(hasFocus);
                if (hasFocus == false) {
                    AppUtils.hideKeyboard(browseFragment.requireContext(), browseFragment.requireView());
                }
                return;
            }

            default: {
                d_2 delegate = (d_2) this.object;

                boolean isVisible = delegate.u();
                delegate.t(isVisible);

            }
        }
    }
}
