/*
 * A LiveData observer dispatched on a kind code. Kind 0 passes the emitted String to the
 * fragment's preview controller with true as the second argument. Any other kind takes a List,
 * hides the card row when the list is empty, and refills the record adapter with at most the first
 * four items.
 */
package app.browse;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.MainPageBinding;
import app.download.preview.PreviewAdapter;

import java.util.List;

public final class ListObserver implements Observer {
    public final int kind;
    public final BrowseFragment owner;

    public ListObserver(int kind, BrowseFragment browseFragment) {
        this.kind = kind;
        this.owner = browseFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The row starts VISIBLE and becomes INVISIBLE only for an empty list. INVISIBLE keeps the
        // row's layout space, unlike GONE.
        int visibility = View.VISIBLE;
        switch (this.kind) {
            case 0:
                BrowseFragment browseFragment = this.owner;
                browseFragment.previewController.search((String) value, true);
                break;
            default:
                BrowseFragment fragment = this.owner;
                List list = (List) value;
                MainPageBinding mainPageBinding = fragment.binding;
                // The list must be non-null, because isEmpty is called on it without a check.
                if (list.isEmpty()) {
                    visibility = View.INVISIBLE;
                }
                mainPageBinding.homeContent.cardRow.setVisibility(visibility);
                // Lists longer than four are trimmed. With 6 items, subList(0, 4) keeps indices 0
                // to 3, while a list of 3 items is copied whole.
                if (list.size() > 4) {
                    PreviewAdapter previewAdapter = fragment.recordAdapter;
                    List listSubList = list.subList(0, 4);
                    // The adapter's items are cleared and refilled before notifyDataSetChanged, so
                    // the view redraws from the new contents.
                    previewAdapter.items.clear();
                    previewAdapter.items.addAll(listSubList);
                    previewAdapter.notifyDataSetChanged();
                    break;
                } else {
                    PreviewAdapter previewAdapter = fragment.recordAdapter;
                    previewAdapter.items.clear();
                    previewAdapter.items.addAll(list);
                    previewAdapter.notifyDataSetChanged();
                    break;
                }
        }
    }
}
