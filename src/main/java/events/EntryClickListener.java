package events;

import clicks.HolderClickListener;
import ui.viewholder.ItemActionListener;

// Merged click listener (holder, listener, item, kind); the one kind the first commit creates, 1, is
// the tab card's back arrow: that tab goes back (TabActionListener's action 0).
public final class EntryClickListener extends HolderClickListener {
    public EntryClickListener(Object holder, ItemActionListener listener, Object item, int kind) {
        super(holder, listener, item, kind);
    }
}
