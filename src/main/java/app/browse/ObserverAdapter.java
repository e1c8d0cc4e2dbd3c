/*
 * One observer class serves three live data streams, and the kind fixed at construction picks its
 * behavior. It either shows a snackbar for a string resource id, replaces and dispatches the
 * session manager's local file list, or works out whether back navigation is available.
 */
package app.browse;

import androidx.lifecycle.Observer;

import uikit.ResourceStrings;
import uikit.Snackbars;

import java.util.List;

public final class ObserverAdapter implements Observer {
    // 0: message shown on the root view, 1: item list, 2: back state
    public final int kind;
    public final BrowseFragment owner;

    public ObserverAdapter(int kind, BrowseFragment o) {
        this.kind = kind;
        owner = o;
    }

    @Override
    public final void onChanged(Object o) {
        BrowseFragment owner = this.owner;
        switch (kind) {
            case 0:
                Snackbars.show(owner.binding.getRoot(), ResourceStrings.get((Integer) o));
                break;
            case 1:
                List files = (List) o;
                if (files != null) {
                    // Clearing before adding makes the list an exact copy of the new value. A null
                    // value leaves the old list and sends no dispatch.
                    owner.viewModel.sessionManager.localFiles.clear();
                    owner.viewModel.sessionManager.localFiles.addAll(files);
                    owner.viewModel.sessionManager.dispatchResults();
                }
                break;
            default:
                // Only a true value writes canGoBack, which then mirrors whether loading currently
                // holds TRUE. A loading value that was never set gives false. A false value leaves
                // canGoBack unchanged.
                if ((Boolean) o) {
                    owner.viewModel.canGoBack.setValue(Boolean.TRUE == owner.viewModel.loading.getValue());
                }
                break;
        }
    }
}
