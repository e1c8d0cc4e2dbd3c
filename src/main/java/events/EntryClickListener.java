package events;

import android.view.View;

import data.history.HistoryEntry;
import tabs.ThumbnailViewHolder;
import ui.viewholder.ItemActionListener;

// Merged click listener (holder, listener, item, kind); the one kind the first commit creates, 1, is
// the tab card's close mark: the tab manager closes that tab (TabActionListener's action 2).
public final class EntryClickListener implements View.OnClickListener {
    public final Object holder;
    public final ItemActionListener listener;
    public final Object item;
    public final int kind;

    public EntryClickListener(Object holder, ItemActionListener listener, Object item, int kind) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ThumbnailViewHolder h = (ThumbnailViewHolder) holder;
        if (listener != null) {
            listener.onItemAction(h.getBindingAdapterPosition(), (HistoryEntry) item, 2);
        }
    }
}
