/*
 * Reacts to focus changes for one of two owners, chosen by kind. With kind 0 the owner must be a
 * DebugInputDialog, and its phone row is marked selected while the field has focus. Any other kind
 * treats the owner as a BrowseFragment, sets its search state, and hides the keyboard once focus
 * is lost.
 */
package app.ui3;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.base.BaseDialogFragment;
import app.browse.BrowseFragment;
import app.consent.AppUtils;
import app.ui.binding.LoginFormBinding;

public final class FocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Fragment owner;

    public FocusListener(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {

            case 0: {
                // An owner of the wrong class for its kind fails here with ClassCastException.
                DebugInputDialog debugInputDialog = (DebugInputDialog) this.owner;
                ((LoginFormBinding) ((BaseDialogFragment) debugInputDialog).binding).phoneRow.setSelected(hasFocus);
                return;
            }

            default: {
                BrowseFragment browseFragment = (BrowseFragment) this.owner;
                browseFragment.setSearchActive(hasFocus);
                if (hasFocus == false) {
                    AppUtils.hideKeyboard(browseFragment.requireContext(), browseFragment.requireView());
                }
                return;
            }
        }
    }
}
