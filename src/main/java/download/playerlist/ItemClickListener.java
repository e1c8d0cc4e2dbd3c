package download.playerlist;

import android.view.View;

import data.history.HistoryEntry;
import tabs.ThumbnailViewHolder;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

// Click handler shared by several item holders; kind selects the behaviour
public final class ItemClickListener implements View.OnClickListener {
  public final int kind;
	public final BindingViewHolder holder;
	public final ItemActionListener listener;
	public final Object item;

	public ItemClickListener(BindingViewHolder holder, ItemActionListener listener,
	    Object item, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.listener = listener;
		this.item = item;
	}

	@Override
	public final void onClick(View p1) {
		// Kind 0 is the arrow on a file tile and reads item as the list; any other kind is a
		// ThumbnailViewHolder with a captured HistoryEntry. Both report action 2.
		switch(kind){
		case 0:{
		FileItemHolder h = (FileItemHolder) holder;
		ItemActionListener listener = this.listener;
		List list = (List) this.item;
		// Ignored in selection mode, where FileItemHolder hides the arrow.
		if (!h.adapter.selectionMode && listener != null) {
			listener.onItemAction(h.getBindingAdapterPosition(),
                                  list.get(h.getBindingAdapterPosition()),
                                  2);
		}
		return;
		}
		default:
		ThumbnailViewHolder h = (ThumbnailViewHolder) holder;
		ItemActionListener listener = this.listener;
		HistoryEntry data = (HistoryEntry) this.item;

		if (listener != null) {
			// Reports the captured entry directly rather than looking it up by position.
			listener.onItemAction(h.getBindingAdapterPosition(),
			  data, 2);
		}
		}
	}
}
