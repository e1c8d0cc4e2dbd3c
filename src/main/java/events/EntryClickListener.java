package events;

import clicks.HolderClickListener;
import ui.viewholder.ItemActionListener;

// Merged click listener (holder, listener, item, kind); the one kind the first commit creates, 1, is
// the tab card's close mark: the tab manager closes that tab (TabActionListener's action 2).
public final class EntryClickListener extends HolderClickListener {
    public EntryClickListener(Object holder, ItemActionListener listener, Object item, int kind) {
        super(holder, listener, item, kind);
    }
}
