/*
 * Expands or collapses a group under its header by editing the adapter's visibleItems directly,
 * without rebuilding from groups; the Selection's selected flag serves as the expanded state.
 */
package download.playerlist;

import android.view.View;

import app.dao.DownloadInfo;

import model2.Selection;

import java.util.Iterator;
import java.util.List;

public final class GroupToggleListener implements View.OnClickListener {
	public final GroupHeaderHolder holder;
	public final Selection group;

	public GroupToggleListener(GroupHeaderHolder holder, Selection group) {
		this.holder = holder;
		this.group = group;
	}

	@Override
	public final void onClick(View view) {
		group.selected = !group.selected;
		int pos = holder.getBindingAdapterPosition();
		boolean expand = group.selected;
		FileListAdapter adapter = holder.adapter;
		List<DownloadInfo> items = adapter.groups.get(group.name);
		if (items == null) return;
		if (expand) {
			// Expanding inserts the group's items right after the header, e.g. a header at 4 with
			// 3 items fills positions 5 to 7.
			adapter.visibleItems.addAll(pos + 1, items);
			adapter.notifyItemRangeInserted(pos + 1, items.size());
		} else {
			for (Iterator it = items.iterator(); it.hasNext();) {
				DownloadInfo item = (DownloadInfo) it.next();
				for (int i = 0; i < adapter.visibleItems.size(); i++) {
					try {
						Object entry = adapter.visibleItems.get(i);
						if (entry instanceof DownloadInfo) {
							DownloadInfo visible = (DownloadInfo) entry;
							// Collapsing matches rows by path and title equality rather than
							// identity and removes only the first match for each item.
							if (visible.path.equals(item.path) &&
							    visible.title.equals(item.title)) {
								adapter.visibleItems.remove(i);
								break;
							}
						}
					} catch (Exception ignored) {
					}
				}
			}
			adapter.notifyItemRangeRemoved(pos + 1, items.size());
		}
		//call to update full layout
		adapter.notifyItemRangeChanged(0, adapter.getItemCount());
	}
}
