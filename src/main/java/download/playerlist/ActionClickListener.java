/*
 * Routes a tap on a list row to one of three behaviours picked by kind: 0 for a FileItemHolder,
 * where selection mode toggles the DownloadInfo and otherwise action 1 is reported; 1 for a
 * CheckItemHolder, which flips the IndexedItem's checked flag and reports it; any other kind for a
 * NestedItemHolder, which flips FileInfo.selected and reports action 0. Each branch casts holder
 * and item to the types its kind expects, so kind must match the holder and item passed in.
 */
package download.playerlist;

import android.view.View;

import app.dao.DownloadInfo;
import app.list2.NestedItemHolder;
import app.model2.IndexedItem;
import app.model4.FileInfo;
import app.ui.items.CheckItemHolder;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

// Click handler shared by several item holders; kind selects the behaviour
public final class ActionClickListener implements View.OnClickListener {
  public final int kind;
	public final BindingViewHolder holder;
	public final Object item;
	public final ItemActionListener listener;
	public final List list;

	public ActionClickListener(BindingViewHolder holder, Object item,
	    ItemActionListener listener, List list, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.item = item;
		this.listener = listener;
		this.list = list;
	}

	/**
	 * Fixes kind at 2, which onClick handles in its default branch for nested file rows.
	 */
	public ActionClickListener(NestedItemHolder holder, FileInfo item,
	    List list, ItemActionListener l) {
		this.kind = 2;
		this.holder = holder;
		this.item = item;
		this.list = list;
		this.listener = l;
	}

	@Override
	public final void onClick(View p1) {
		switch(kind){
		 case 0:{
		FileItemHolder h = (FileItemHolder) holder;
		DownloadInfo item = (DownloadInfo) this.item;
		ItemActionListener listener = this.listener;
		List list = this.list;
		FileListAdapter a = h.adapter;
		// In selection mode the tap only changes selection and the listener is not told.
		if (a.selectionMode) {
			a.toggleSelection(item);
		} else if (listener != null) {
			// The element reported is read again from list by the holder's current position, not
			// the captured item, so it matches the list as it is now.
			listener.onItemAction(h.getBindingAdapterPosition(),
                                  list.get(h.getBindingAdapterPosition()),
                                  1);
		}
		 return;
		}
		 case 1:{
		CheckItemHolder h = (CheckItemHolder) holder;
		IndexedItem item = (IndexedItem) this.item;
		ItemActionListener listener = this.listener;
		List list = this.list;

		item.checked = !item.checked;
		if (listener != null) {
			listener.onItemAction(h.getBindingAdapterPosition(),
			  (IndexedItem) list.get(h.getBindingAdapterPosition()), new Object());
		}
		 return;
		 }
		 default:{
		NestedItemHolder h = (NestedItemHolder) holder;
		FileInfo item = (FileInfo) this.item;
		List items = this.list;
		ItemActionListener listener = this.listener;

		item.selected = !item.selected;
		// Bounds-checked because a holder being removed reports RecyclerView.NO_POSITION (-1).
		int pos = h.getAbsoluteAdapterPosition();
		if (pos >= 0 && pos < items.size()) {
			FileInfo data = (FileInfo) items.get(pos);
			if (data != null) {
				listener.onItemAction(pos, data, 0);
			}
		}
		 }
		}
	}
}
