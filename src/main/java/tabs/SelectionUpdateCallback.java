/*
 * Handles only removals from ThumbnailAdapter's list: it pulls selectedPosition back into range,
 * publishes it to TabStore and refreshes the remaining cards.
 */
package tabs;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;

import app.tabmanager.TabStore;

public final class SelectionUpdateCallback implements ListUpdateCallback {

    public final ThumbnailAdapter adapter;

    public SelectionUpdateCallback(ThumbnailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
    }

    @Override
    public void onRemoved(int position, int count) {
        // Removals after the selection leave it unchanged. Example: selection 4, three items
        // removed at 1, four left: max(0, min(3, 1)) = 1. getItemCount is read at this point, so
        // items must already be shortened.
        if (position <= adapter.selectedPosition) {
            adapter.selectedPosition = Math.max(0, Math.min(adapter.getItemCount() - 1, adapter.selectedPosition - count));
            TabStore.SingletonHolder.INSTANCE.stateLiveData.setValue(adapter.selectedPosition);
        }
        adapter.notifyItemRangeRemoved(position, count);
        // The payload makes each remaining row run only updateState.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "");
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
    }

    @Override
    public void onChanged(int position, int count, @Nullable Object payload) {
    }

}
