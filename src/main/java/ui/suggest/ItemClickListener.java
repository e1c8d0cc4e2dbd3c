/*
 * Click handler for one suggestion row. It copies that item's text into the browse page's search
 * field and moves the cursor to the end.
 */
package ui.suggest;

import android.view.View;

import app.base.BaseFragment;
import app.browse.BrowseFragment;
import app.ui.binding.MainPageBinding;

public final class ItemClickListener implements View.OnClickListener {
    public final DropdownAdapter adapter;
    public final int position;

    public ItemClickListener(DropdownAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing while no callback is set. Otherwise the callback's target must be a
        // BrowseFragment whose binding is a MainPageBinding, or the casts below throw.
        androidx.core.view.inputmethod.SharedCallback listener = adapter.listener;
        if (listener != null) {
            SuggestionItem item = adapter.getItem(position);
            // Put the chosen suggestion into the fragment's search box
            BaseFragment fragment = (BrowseFragment) listener.target;
            ((MainPageBinding) fragment.binding).homeContent.searchField.setText(item.text);
            ((MainPageBinding) fragment.binding).homeContent.searchField.setSelection(item.text.length());
        }
    }
}
