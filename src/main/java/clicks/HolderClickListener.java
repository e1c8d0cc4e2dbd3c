package clicks;

import android.view.View;

import data.history.HistoryEntry;
import tabs.ThumbnailViewHolder;
import ui.viewholder.ItemActionListener;

// Merged click listener (holder, listener, item, kind); the one kind the first commit creates, 2, is
// the tab card's tap: the tab manager switches to that tab (TabActionListener's action 3). Kind 1 is
// events.EntryClickListener's, the card's back arrow (action 0, enabled while the tab can go back).
public class HolderClickListener implements View.OnClickListener {
    public final Object holder;
    public final ItemActionListener listener;
    public final Object item;
    public final int kind;

    public HolderClickListener(Object holder, ItemActionListener listener, Object item, int kind) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ThumbnailViewHolder h = (ThumbnailViewHolder) holder;
        if (listener != null) {
            listener.onItemAction(h.getBindingAdapterPosition(), (HistoryEntry) item, kind == 1 ? 0 : 3);
        }
    }
}
