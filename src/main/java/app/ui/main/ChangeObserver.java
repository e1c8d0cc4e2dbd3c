/*
 * A single LiveData observer class serves two roles, chosen by kind. Kind 0 takes an Integer and
 * moves the owner's pager to that page without animation. Any other kind takes a
 * MainViewModel.StateChange, sends its url to the current page's browser view model, and may reset
 * the shared tab position to 0, which kind-0 observers then turn into a jump to the first page.
 */
package app.ui.main;

import androidx.lifecycle.Observer;

import app.main.MainViewModel;

import app.browse.BrowseFragment;

import app.browse.BrowserViewModel;

import app.ui.binding.PagerBinding;

import app.tabmanager.TabStore;

import strings.Strings;

public final class ChangeObserver implements Observer {
    /**
     * The value 0 selects page switching; every other value selects state-change handling.
     */
    public final int kind;

    public final MainFragment owner;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: 
                // Unboxing throws NullPointerException if a null position is posted.
                java.lang.Integer position = ((Integer) (value));
                ((PagerBinding) owner.binding).pager.setCurrentItem(position.intValue(), false);
                break;
            default: 
                MainViewModel.StateChange stateChange = ((MainViewModel.StateChange) (value));
                MainFragment mainFragment = owner;
                // Nothing happens until setupListeners has created the adapter.
                if (mainFragment.pageAdapter != null) {
                    int currentPosition = ((PagerBinding) mainFragment.binding).pager.getCurrentItem();
                    // The lookup tag is a fixed prefix followed by the current page's item id. The
                    // cast below throws ClassCastException if the tagged fragment is not a
                    // BrowseFragment.
                    java.lang.String tag = Strings.decode("lw==", "1268638b4a0cbfe7b734ba64d0525784") + mainFragment.pageAdapter.getItemId(currentPosition);
                    BrowseFragment browseFragment = ((BrowseFragment) (mainFragment.pageAdapter.fragmentManager.findFragmentByTag(tag)));
                    if (browseFragment != null) {
                        // A null change still reaches submitInput, with a null url.
                        java.lang.String url = null;
                        if (stateChange != null) {
                            url = stateChange.url;
                        }
                        ((BrowserViewModel) browseFragment.viewModel).submitInput(url);
                    }
                    // The reset happens only when the change asks for it and at least one page
                    // exists. Posting 0 makes this class's kind-0 observers move the pager to the
                    // first page.
                    if (stateChange != null && mainFragment.pageAdapter.getItemCount() > 0 && stateChange.resetToFirst) {
                        TabStore.SingletonHolder.INSTANCE.stateLiveData.setValue(0);
                    }
                }
                break;
        }
    }

    public ChangeObserver(MainFragment mainFragment, int kind) {
        super();
        this.kind = kind;
        owner = mainFragment;
    }
}
